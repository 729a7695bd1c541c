/*
 * Drives the goods list of one ddq round shown by an IndexDdqListView. init must run before
 * loadData, because it creates the adapter that the success callback fills and that updatePosition
 * reads for the total. loadData requests the goods for the round's id and then switches the
 * loading, refresh, empty and error layouts. The scroll listener, each finished load and the float
 * button all feed updatePosition, which passes the position and item count to FloatButtonUtil.
 */
package com.telrilor.shoppingguide.page.index.ddq.presenter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app646687.R;
import com.telrilor.shoppingguide.network.RetrofitHelper;
import com.telrilor.shoppingguide.page.index.ddq.IndexDdqListView;
import com.telrilor.shoppingguide.page.index.ddq.adapter.vh.ModulesEmptyVH;
import com.telrilor.shoppingguide.ui.adapter.GoodsListAdapter;
import com.telrilor.shoppingguide.util.common.LogUtil;
import com.telrilor.shoppingguide.util.ui.FloatButtonUtil;

/**
 * 咚咚抢一场的商品：首次加载（70004）显示加载布局，下拉刷新（70001）结束后收起刷新；
 * 无商品时显示空布局；浮动按钮「当前 / 总数」与回顶部
 */
public class IndexDdqListPresenterImpl implements IndexDdqListPresenter {
    private final IndexDdqListView view;
    private GoodsListAdapter adapter;

    public IndexDdqListPresenterImpl(IndexDdqListView view) {
        this.view = view;
    }

    @Override
    public void init() {
        adapter = new GoodsListAdapter(view.getActivity(), "咚咚抢/" + view.getRoundBean().getRound_show());
        view.getRecyclerGoodsList().setAdapter(adapter);
        // Retrying from the error layout reloads with 70004, which shows the loading layout again.
        view.getErrorReloadButton().setOnClickListener(v -> loadData(70004));
        view.getRecyclerGoodsList().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The last visible index starts at 0, so adding 1 gives a count: with items 0 to 5
                // on screen the position sent is 6.
                updatePosition(view.getLinearLayoutManager().findLastVisibleItemPosition() + 1);
            }
        });
    }

    @Override
    public void loadData(int type) {
        view.getErrorReloadLayout().setVisibility(View.GONE);
        // Only 70001 skips the loading layout, since the pull refresh already shows its own
        // indicator; any other type, 70004 included, shows it.
        if (type != 70001) {
            view.getLoadingLayout().setVisibility(View.VISIBLE);
        }
        RetrofitHelper.call(RetrofitHelper.api().getGoodsList(RetrofitHelper.params(view.getActivity(), "ddq/goods",
                "id", view.getRoundBean().getRound())), goods -> {
            view.getLoadingLayout().setVisibility(View.GONE);
            // Refreshing is cleared in both the success and the error callback, so the refresh
            // indicator stops either way.
            view.getSwipeToLoadLayout().setRefreshing(false);
            boolean empty = goods.isEmpty();
            view.getEmptyBaseLayout().setVisibility(empty ? View.VISIBLE : View.GONE);
            // The goods are stored even when the list is empty, so the adapter count always
            // matches the last response.
            adapter.setGoods(goods);
            // An empty list swaps in EmptyAdapter so the list shows a single empty row; a later
            // non-empty load puts the goods adapter back.
            view.getRecyclerGoodsList().setAdapter(empty ? new EmptyAdapter() : adapter);
            // The float button restarts at position 1 after each load.
            updatePosition(1);
        }, e -> {
            LogUtil.error("IndexDdqListPresenterImpl-->" + e);
            view.getLoadingLayout().setVisibility(View.GONE);
            view.getSwipeToLoadLayout().setRefreshing(false);
            view.getErrorReloadLayout().setVisibility(View.VISIBLE);
        });
    }

    @Override
    public void updatePosition(int position) {
        // The click handler is set again on every call; it scrolls to the top, expands the app bar
        // and reports position 1.
        view.getFloatBtnLayout().setOnClickListener(v -> {
            view.getRecyclerGoodsList().scrollToPosition(0);
            view.getAppBarLayout().setExpanded(true, true);
            updatePosition(1);
        });
        // Before init the adapter is null, so the total is passed as 0.
        FloatButtonUtil.update(view.getFloatBtnLayout(), view.getFloatBtnNumLayout(), view.getFloatBtnToTopLayout(),
                (TextView) view.getFloatBtnNumLayout().findViewById(R.id.tv_float_btn_num_current),
                (TextView) view.getFloatBtnNumLayout().findViewById(R.id.tv_float_btn_num_total),
                position, adapter == null ? 0 : adapter.getItemCount());
    }

    /**
     * 本场无商品：一行空布局
     */
    private class EmptyAdapter extends RecyclerView.Adapter<ModulesEmptyVH> {
        @Override
        public ModulesEmptyVH onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ModulesEmptyVH(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_modules_empty, parent, false), view.getActivity());
        }

        @Override
        public void onBindViewHolder(ModulesEmptyVH holder, int position) {
        }

        @Override
        public int getItemCount() {
            // Always one row, so the empty layout appears exactly once.
            return 1;
        }
    }
}
