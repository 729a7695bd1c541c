/*
 * Shows one 9.9 tab's goods. The tab id from the arguments tags the adapter and is sent as the id
 * of the nine/goods request. Goods are fetched each time the fragment becomes visible after its
 * view exists. Scrolling and loading both update the floating button held statically by
 * IndexNineNewFragment, which every tab shares and which is rebound to the visible tab's list.
 */
package com.telrilor.shoppingguide.page.index.nine;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app646687.R;
import com.telrilor.shoppingguide.network.RetrofitHelper;
import com.telrilor.shoppingguide.ui.adapter.GoodsListAdapter;
import com.telrilor.shoppingguide.util.common.LogUtil;
import com.telrilor.shoppingguide.util.ui.FloatButtonUtil;

/**
 * 9.9 页一个 Tab 的商品（nine/goods），显示时加载；滚动时更新 9.9 页的浮动按钮
 */
public class NineGoodsFragment extends Fragment {
    private GoodsListAdapter adapter;
    private RecyclerView list;
    private LinearLayoutManager layoutManager;

    /**
     * Use this factory, because onCreateView and load read tab_id from the arguments.
     */
    public static NineGoodsFragment newInstance(String tabId) {
        Bundle args = new Bundle();
        args.putString("tab_id", tabId);
        NineGoodsFragment fragment = new NineGoodsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        list = (RecyclerView) inflater.inflate(R.layout.fragment_nine_goods, container, false);
        layoutManager = new LinearLayoutManager(getContext());
        list.setLayoutManager(layoutManager);
        // The adapter tag joins "9.9/" with the tab id, so tab "12" gives "9.9/12".
        adapter = new GoodsListAdapter(getActivity(), "9.9/" + getArguments().getString("tab_id"));
        list.setAdapter(adapter);
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Adding 1 turns the 0-based last visible index into a 1-based position, so index
                // 9 shows 10.
                updateFloat(layoutManager.findLastVisibleItemPosition() + 1);
            }
        });
        return list;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // list is null before onCreateView, and a visibility hint can arrive before that, so
        // loading waits for a later visible hint.
        if (isVisibleToUser && list != null) {
            load();
            // Each tab that becomes visible rebinds the shared float button, so a tap scrolls this
            // tab's list and not one left over from another tab.
            IndexNineNewFragment.getFloatBtnLayout().setOnClickListener(v -> {
                list.scrollToPosition(0);
                updateFloat(1);
            });
        }
    }

    public void load() {
        RetrofitHelper.call(RetrofitHelper.api().getGoodsList(RetrofitHelper.params(getContext(), "nine/goods",
                "id", getArguments().getString("tab_id"))), goods -> {
            adapter.setGoods(goods);
            // The counter resets to 1 for the new data set.
            updateFloat(1);
        }, e -> LogUtil.error("NineGoodsFragment-->" + e));
    }

    private void updateFloat(int position) {
        View numBase = IndexNineNewFragment.getFloatBtnNumLayout();
        FloatButtonUtil.update(IndexNineNewFragment.getFloatBtnLayout(), numBase, IndexNineNewFragment.getFloatBtnToTopLayout(),
                (TextView) numBase.findViewById(R.id.tv_float_btn_num_current),
                (TextView) numBase.findViewById(R.id.tv_float_btn_num_total), position, adapter.getItemCount());
    }
}
