/*
 * Loads the home pick data and shows it in a two-column list, switching between the find and
 * picked lists without reloading. The first successful load creates the adapter, scroll listener
 * and title click handlers; later loads only rebind the list in the mode kept in showFind.
 * updateScrollPosition is shared by scrolling, list switching and float button clicks: it updates
 * the float button and toggles the header views based on whether the content can scroll up. A push
 * url kept in pushJumpUrl is opened once data has arrived, and destroy disposes pending requests.
 */
package com.telrilor.shoppingguide.page.index.home.presenter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.dataoke.shoppingguide.app646687.R;
import com.dtk.lib_base.entity.goods.NormGoodsBean;
import com.telrilor.shoppingguide.network.RetrofitHelper;
import com.telrilor.shoppingguide.page.index.home.HomePickView;
import com.telrilor.shoppingguide.page.index.home.bean.HomePickBean;
import com.telrilor.shoppingguide.ui.adapter.GoodsListAdapter;
import com.telrilor.shoppingguide.util.common.LogUtil;
import com.telrilor.shoppingguide.util.ui.FloatButtonUtil;

import java.util.List;

import io.reactivex.disposables.CompositeDisposable;

/**
 * 首页精选页：两列商品，「发现 / 精选」切换，滚动时头部背景与浮动按钮（当前 / 总数，回顶部），推送跳转
 */
public class HomePickPresenter {
    /**
     * 推送带来的地址，商品加载好后打开
     */
    public static String pushJumpUrl = "";
    private final HomePickView view;
    private final CompositeDisposable requests = new CompositeDisposable();
    private GoodsListAdapter adapter;
    /**
     * Null until the first successful load; showList and handlePushJump depend on it.
     */
    private HomePickBean data;
    /**
     * Kept across reloads, so a refresh keeps the list the user picked.
     */
    private boolean showFind = true;

    public HomePickPresenter(HomePickView view) {
        this.view = view;
    }

    public void loadData() {
        // Each request is added to requests so destroy can dispose it.
        requests.add(RetrofitHelper.call(RetrofitHelper.api().getHomePick(RetrofitHelper.params(view.getHostActivity(), "home/pick")),
                pick -> {
                    data = pick;
                    view.getSwipeToLoadLayout().setRefreshing(false);
                    bind();
                    // Any stored push url is opened now that data exists.
                    handlePushJump(pushJumpUrl);
                }, e -> {
                    LogUtil.error("HomePickPresenter-->" + e);
                    // On failure the list already shown stays; only the refresh stops and a toast
                    // appears.
                    view.getSwipeToLoadLayout().setRefreshing(false);
                    Toast.makeText(view.getHostActivity(), R.string.net_error, Toast.LENGTH_SHORT).show();
                }));
    }

    private void bind() {
        RecyclerView recycler = view.getRecyclerView();
        // A null adapter marks the first bind, so the adapter, scroll listener and title clicks
        // are set up only once.
        if (adapter == null) {
            adapter = new GoodsListAdapter(view.getHostActivity(), "首页/精选");
            recycler.setAdapter(adapter);
            recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    // Passing null makes the manager allocate an array with one entry per span;
                    // only spans 0 and 1 are read, so this relies on two columns.
                    int[] last = view.getLayoutManager().findLastVisibleItemPositions(null);
                    // The larger of the two columns, plus 1 to make it a count: last visible 7 and
                    // 8 gives 9.
                    updateScrollPosition(Math.max(last[0], last[1]) + 1);
                }
            });
            view.getTitleFindLayout().setOnClickListener(v -> showList(true));
            view.getTitlePickedLayout().setOnClickListener(v -> showList(false));
        }
        showList(showFind);
    }

    private void showList(boolean find) {
        showFind = find;
        // data is set before bind runs and the title clicks are only wired inside bind, so it is
        // never null here.
        List<NormGoodsBean> goods = find ? data.getFind() : data.getPicked();
        adapter.setGoods(goods);
        markTitle(view.getTitleFindText(), view.getTitleFindIndicator(), find);
        markTitle(view.getTitlePickedText(), view.getTitlePickedIndicator(), !find);
        // Switching lists reports position 1, so the float button restarts.
        updateScrollPosition(1);
    }

    private void markTitle(TextView title, View indicator, boolean selected) {
        title.setSelected(selected);
        indicator.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * 滚到第 position 件商品（或本页显示时）：本页接管浮动按钮，显示「当前 / 总数」（分类弹窗打开时不显示），
     * 离开顶部后头部换成普通背景、显示吸顶线，推广小广告收起
     */
    public void updateScrollPosition(int position) {
        // Zero until the first load has created the adapter.
        int total = adapter == null ? 0 : adapter.getItemCount();
        // The handler is replaced on every call; it scrolls to the top and reports position 1.
        view.getFloatBtn().setOnClickListener(v -> {
            view.getRecyclerView().scrollToPosition(0);
            updateScrollPosition(1);
        });
        // While the category popup is open, position 0 is passed instead of the real one.
        FloatButtonUtil.update(view.getFloatBtn(), view.getFloatNumBase(), view.getFloatToTopBase(),
                view.getFloatNumCurrent(), view.getFloatNumTotal(), view.isCategoryOpen() ? 0 : position, total);

        // canScrollVertically(-1) is true once the content has left the top, and every toggle
        // below depends on it.
        boolean scrolled = view.getContentView().canScrollVertically(-1);
        view.getBannerView().setVisibility(scrolled ? View.GONE : View.VISIBLE);
        view.getPickFixationView1().setVisibility(scrolled ? View.GONE : View.VISIBLE);
        view.getNorView().setVisibility(scrolled ? View.VISIBLE : View.GONE);
        view.getPickFixationView2().setVisibility(scrolled ? View.VISIBLE : View.GONE);
        view.getPickBackgroundView().setVisibility(scrolled ? View.GONE : View.VISIBLE);
        view.getSnapTopLine().setVisibility(scrolled ? View.VISIBLE : View.GONE);
        view.getSnapBottomLine().setVisibility(scrolled ? View.VISIBLE : View.GONE);
        // setElevation takes pixels, so 4 here means 4 pixels.
        view.getTabBar().setElevation(scrolled ? 4 : 0);
        // While the category popup is open the drag ad keeps whatever visibility it had.
        if (!view.isCategoryOpen()) {
            view.getDragFloatAd().setVisibility(scrolled ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * 推送跳转：商品已加载则打开地址，否则等加载好
     */
    public void handlePushJump(String url) {
        // Without data the url stays in pushJumpUrl, and loadData opens it after the next
        // successful load; an empty url does nothing.
        if (data != null && !TextUtils.isEmpty(url)) {
            // Cleared before opening, so a later load does not open the same url again.
            pushJumpUrl = "";
            IndexHomePresenter.startUrl(view.getHostActivity(), url);
        }
    }

    public void destroy() {
        // Once disposed, a CompositeDisposable also disposes any request added to it later.
        requests.dispose();
    }
}
