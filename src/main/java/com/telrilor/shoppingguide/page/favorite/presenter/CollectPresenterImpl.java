/*
 * Drives the collection tab through CollectView: init sets up the list, the adapter, the buttons
 * and the floating counter button once, then loadCollect fetches collect/list on each load. Manage
 * mode toggles selection in the adapter, and every selection change goes through updateCounts,
 * which refreshes the bracketed counts and the checkbox states. Deleting sends the selected
 * entries to collect/delete and then reloads as a refresh, which also leaves manage mode.
 */
package com.telrilor.shoppingguide.page.favorite.presenter;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app646687.R;
import com.dtk.lib_base.entity.goods.NormGoodsBean;
import com.telrilor.shoppingguide.network.RetrofitHelper;
import com.telrilor.shoppingguide.page.favorite.CollectView;
import com.telrilor.shoppingguide.page.personal.login.UserLoginActivity;
import com.telrilor.shoppingguide.ui.adapter.GoodsListAdapter;
import com.telrilor.shoppingguide.util.common.LogUtil;
import com.telrilor.shoppingguide.util.common.LoginChecker;
import com.telrilor.shoppingguide.util.ui.FloatButtonUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * 收藏：需登录；首次加载（70002）显示加载布局，下拉刷新（70001）后收起刷新。
 * 管理模式：全选、选中失效商品（各带件数），删除选中的商品后重新加载列表
 */
public class CollectPresenterImpl implements CollectPresenter {
    private final CollectView view;
    private GoodsListAdapter adapter;
    /**
     * Whether manage mode is on; the manage button toggles it, and it is reset to off after each
     * successful load.
     */
    private boolean managing;

    public CollectPresenterImpl(CollectView view) {
        this.view = view;
    }

    @Override
    public void init() {
        RecyclerView list = view.getRecyclerView();
        LinearLayoutManager layoutManager = new LinearLayoutManager(view.getHostActivity());
        list.setLayoutManager(layoutManager);
        // init must run before loadCollect or any click, since every other method uses this
        // adapter.
        adapter = new GoodsListAdapter(view.getHostActivity(), "收藏");
        list.setAdapter(adapter);
        view.getCollectManageLayout().setOnClickListener(v -> setManaging(!managing));
        // The box's current state decides the action: ticked means clear the selection, unticked
        // means select every item.
        view.getAllCbxLayout().setOnClickListener(v -> select(view.getAllCheckBox().isChecked()
                ? new ArrayList<>() : adapter.getGoods()));
        // Same toggle, but selecting only goods whose is_invalid is 1.
        view.getInvalidCbxLayout().setOnClickListener(v -> select(view.getInvalidCheckBox().isChecked()
                ? new ArrayList<>() : invalidGoods()));
        view.getCollectDeleteLayout().setOnClickListener(v -> deleteSelected());
        // Retry uses the first-load type, so the loading layout is shown again.
        view.getErrorReloadButton().setOnClickListener(v -> loadCollect(70002));
        view.getNotLoginLayout().findViewById(R.id.btn_to_login).setOnClickListener(v -> view.getHostActivity()
                .startActivity(new Intent(view.getHostActivity(), UserLoginActivity.class)));
        // the float button sits beside the list in the tab's layout
        final View floatBtn = ((View) view.getSwipeToLoadLayout().getParent()).findViewById(R.id.relative_float_btn);
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Reports the items seen so far as the last visible index plus one, e.g. index 9
                // of 40 items shows 10 of 40.
                FloatButtonUtil.update(floatBtn, floatBtn.findViewById(R.id.linear_float_btn_num),
                        floatBtn.findViewById(R.id.linear_float_btn_to_top),
                        (TextView) floatBtn.findViewById(R.id.tv_float_btn_num_current),
                        (TextView) floatBtn.findViewById(R.id.tv_float_btn_num_total),
                        layoutManager.findLastVisibleItemPosition() + 1, adapter.getItemCount());
            }
        });
        // Tapping the float button jumps back to the top without animation.
        floatBtn.setOnClickListener(v -> list.scrollToPosition(0));
    }

    @Override
    public void loadCollect(int type) {
        boolean loggedIn = LoginChecker.isLoggedIn(view.getHostActivity());
        view.getNotLoginLayout().setVisibility(loggedIn ? View.GONE : View.VISIBLE);
        view.getErrorReloadLayout().setVisibility(View.GONE);
        // Logged-out users get the login prompt, the manage button is hidden and any pull refresh
        // is stopped, and no request is sent.
        if (!loggedIn) {
            view.getCollectManageLayout().setVisibility(View.GONE);
            view.getSwipeToLoadLayout().setRefreshing(false);
            return;
        }
        // Only a pull refresh (70001) skips the loading layout, since the refresh indicator
        // already shows progress; any other type shows it.
        if (type != 70001) {
            view.getLoadingMessageText().setText("正在加载收藏…");
            view.getLoadingLayout().setVisibility(View.VISIBLE);
        }
        RetrofitHelper.call(RetrofitHelper.api().getGoodsList(RetrofitHelper.params(view.getHostActivity(), "collect/list")),
                goods -> {
                    view.getLoadingLayout().setVisibility(View.GONE);
                    view.getSwipeToLoadLayout().setRefreshing(false);
                    adapter.setGoods(goods);
                    // An empty collection hides the manage button, leaving nothing to select.
                    view.getCollectManageLayout().setVisibility(goods.isEmpty() ? View.GONE : View.VISIBLE);
                    // Every successful load leaves manage mode, including the reload after a
                    // delete.
                    setManaging(false);
                }, e -> {
                    LogUtil.error("CollectPresenterImpl-->" + e);
                    view.getLoadingLayout().setVisibility(View.GONE);
                    view.getSwipeToLoadLayout().setRefreshing(false);
                    view.getErrorReloadLayout().setVisibility(View.VISIBLE);
                });
    }

    private void setManaging(boolean on) {
        managing = on;
        view.getCollectManageText().setText(on ? "完成" : "管理");
        int visibility = on ? View.VISIBLE : View.GONE;
        view.getInvalidBaseLayout().setVisibility(visibility);
        view.getAllBaseLayout().setVisibility(visibility);
        view.getCollectDeleteLayout().setVisibility(visibility);
        // The adapter receives updateCounts along with the mode, and the counts are also refreshed
        // right away.
        adapter.setSelecting(on, this::updateCounts);
        updateCounts();
    }

    private List<NormGoodsBean> invalidGoods() {
        List<NormGoodsBean> invalid = new ArrayList<>();
        // Rebuilt from the adapter on each call, so it always reflects the current list.
        for (NormGoodsBean goods : adapter.getGoods()) {
            if (goods.getIs_invalid() == 1) {
                invalid.add(goods);
            }
        }
        return invalid;
    }

    private void select(List<NormGoodsBean> goods) {
        adapter.select(goods);
        updateCounts();
    }

    /**
     * 全选与失效商品的件数；全部选中时勾上全选，恰好选中全部失效商品时勾上失效
     */
    private void updateCounts() {
        List<NormGoodsBean> all = adapter.getGoods();
        List<NormGoodsBean> invalid = invalidGoods();
        view.getAllRemindText().setText("全选");
        showCount(view.getAllBracket1Text(), view.getAllNumText(), view.getAllBracket2Text(), all.size());
        view.getInvalidRemindText().setText("失效商品");
        showCount(view.getInvalidBracket1Text(), view.getInvalidNumText(), view.getInvalidBracket2Text(), invalid.size());
        // Example: 5 goods of which 2 are invalid; selecting all 5 ticks all but not invalid,
        // while selecting exactly the 2 invalid ones ticks invalid only. An empty list leaves both
        // unticked.
        view.getAllCheckBox().setChecked(!all.isEmpty() && adapter.getSelected().size() == all.size());
        HashSet<String> invalidIds = new HashSet<>();
        for (NormGoodsBean goods : invalid) {
            invalidIds.add(goods.getId());
        }
        // Compared as sets, so selection order and repeats do not matter; a selection holding
        // anything besides the invalid ids leaves the box unticked.
        view.getInvalidCheckBox().setChecked(!invalid.isEmpty() && invalidIds.equals(new HashSet<>(adapter.getSelected())));
    }

    private static void showCount(TextView open, TextView number, TextView close, int count) {
        open.setText("(");
        number.setText(String.valueOf(count));
        close.setText(")");
    }

    private void deleteSelected() {
        // Nothing selected means no request is sent.
        if (adapter.getSelected().isEmpty()) {
            return;
        }
        // Entries are joined with commas, e.g. 12,34; success reloads as a refresh without the
        // loading layout, while a failure is only logged.
        RetrofitHelper.call(RetrofitHelper.api().deleteCollect(RetrofitHelper.params(view.getHostActivity(),
                "collect/delete", "ids", TextUtils.join(",", adapter.getSelected()))),
                result -> loadCollect(70001), e -> LogUtil.error("CollectPresenterImpl-delete-->" + e));
    }
}
