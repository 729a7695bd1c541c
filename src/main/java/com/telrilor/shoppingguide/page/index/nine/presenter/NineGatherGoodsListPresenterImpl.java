/*
 * Fills one 9.9 goods list from nine/goods, using the host activity's intent_tag extra as both the
 * request id and the adapter tag. initGoodsList must run before loadGoodsList, because it creates
 * the adapter and layout manager that loading and updateFloat use. The floating button shows the
 * 1-based position against the item count and scrolls back to the top when tapped. Type 70001
 * marks a pull-to-refresh and skips the loading layout.
 */
package com.telrilor.shoppingguide.page.index.nine.presenter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.telrilor.shoppingguide.network.RetrofitHelper;
import com.telrilor.shoppingguide.page.index.nine.NineGatherGoodsListView;
import com.telrilor.shoppingguide.ui.adapter.GoodsListAdapter;
import com.telrilor.shoppingguide.util.common.LogUtil;
import com.telrilor.shoppingguide.util.ui.FloatButtonUtil;

/**
 * 9.9 商品列表：按入口的 tag 加载 nine/goods；首次加载（70002）显示加载布局，下拉刷新（70001）后收起刷新
 */
public class NineGatherGoodsListPresenterImpl implements NineGatherGoodsListPresenter {
    private final NineGatherGoodsListView view;
    private GoodsListAdapter adapter;
    private LinearLayoutManager layoutManager;

    public NineGatherGoodsListPresenterImpl(NineGatherGoodsListView view) {
        this.view = view;
    }

    /**
     * Read from the activity intent on each call; null if the extra was not set.
     */
    private String tag() {
        return view.getActivity().getIntent().getStringExtra("intent_tag");
    }

    @Override
    public void initGoodsList() {
        RecyclerView list = view.getRecyclerView();
        layoutManager = new LinearLayoutManager(view.getActivity());
        list.setLayoutManager(layoutManager);
        adapter = new GoodsListAdapter(view.getActivity(), "9.9/" + tag());
        list.setAdapter(adapter);
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Adding 1 makes the position 1-based: last visible index 4 gives 5.
                updateFloat(layoutManager.findLastVisibleItemPosition() + 1);
            }
        });
        // Jumps to the top without animation and sets the counter to 1 to match.
        view.getFloatBtnLayout().setOnClickListener(v -> {
            list.scrollToPosition(0);
            updateFloat(1);
        });
        // The retry uses 70002, so the loading layout shows while it runs.
        view.getErrorReloadButton().setOnClickListener(v -> loadGoodsList(70002));
    }

    private void updateFloat(int position) {
        FloatButtonUtil.update(view.getFloatBtnLayout(), view.getFloatBtnNumLayout(), view.getFloatBtnToTopLayout(),
                view.getTvFloatBtnNumCurrent(), view.getTvFloatBtnNumTotal(), position, adapter.getItemCount());
    }

    @Override
    public void loadGoodsList(int type) {
        view.getErrorLayout().setVisibility(View.GONE);
        // During pull-to-refresh the swipe indicator shows progress, so only other types show the
        // loading message and layout.
        if (type != 70001) {
            view.getLoadingMessage().setText("正在加载…");
            view.getLoadingLayout().setVisibility(View.VISIBLE);
        }
        RetrofitHelper.call(RetrofitHelper.api().getGoodsList(RetrofitHelper.params(view.getActivity(), "nine/goods", "id", tag())),
                goods -> {
                    view.getLoadingLayout().setVisibility(View.GONE);
                    // Both indicators are cleared, whichever load style started the call.
                    view.getSwipeLayout().setRefreshing(false);
                    adapter.setGoods(goods);
                    updateFloat(1);
                }, e -> {
                    LogUtil.error("NineGatherGoodsListPresenterImpl-->" + e);
                    view.getLoadingLayout().setVisibility(View.GONE);
                    view.getSwipeLayout().setRefreshing(false);
                    // The adapter keeps any goods from an earlier successful load.
                    view.getErrorLayout().setVisibility(View.VISIBLE);
                });
    }
}
