/*
 * Loads the 9.9 page from nine/page and binds its navigation row and tab pages onto
 * IndexNineNewView. The type argument picks the loading style: 70001 (pull-to-refresh) keeps the
 * full loading view hidden, and any other value shows it. Tabs are built only once. Later loads
 * reload only the current tab's goods, and the stored tab ids let jumpToPage select a tab by id.
 */
package com.telrilor.shoppingguide.page.index.nine.presenter;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app646687.R;
import com.dtk.lib_view.imageview.ImageLoader;
import com.telrilor.shoppingguide.network.RetrofitHelper;
import com.telrilor.shoppingguide.page.index.nine.IndexNineNewView;
import com.telrilor.shoppingguide.page.index.nine.NineGatherGoodsListActivity;
import com.telrilor.shoppingguide.page.index.nine.NineGoodsFragment;
import com.telrilor.shoppingguide.page.index.nine.bean.NineEntryBean;
import com.telrilor.shoppingguide.ui.adapter.PageListAdapter;
import com.telrilor.shoppingguide.util.common.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 9.9 页：导航入口（各打开其商品列表）与 Tab（各一页商品）；首次加载（70002）显示加载布局，
 * 下拉刷新（70001）后收起刷新
 */
public class IndexNineNewPresenter {
    private final IndexNineNewView view;
    /**
     * Parallel to pages: index i holds the id of the tab at pager position i.
     */
    private final List<String> tabIds = new ArrayList<>();
    private final List<NineGoodsFragment> pages = new ArrayList<>();

    public IndexNineNewPresenter(IndexNineNewView view) {
        this.view = view;
    }

    public void loadPageData(int type) {
        view.getErrorReloadView().setVisibility(View.GONE);
        // During pull-to-refresh the swipe indicator shows progress, so the loading view appears
        // only for other types such as 70002.
        if (type != 70001) {
            view.getLoadingView().setVisibility(View.VISIBLE);
        }
        RetrofitHelper.call(RetrofitHelper.api().getNinePage(RetrofitHelper.params(view.getHostActivity(), "nine/page")),
                page -> {
                    view.getLoadingView().setVisibility(View.GONE);
                    // Both indicators are cleared on success and on failure, whichever one this
                    // call started.
                    view.getSwipeToLoadLayout().setRefreshing(false);
                    bindNavigation(page.getNavigation());
                    bindTabs(page.getTabs());
                }, e -> {
                    LogUtil.error("IndexNineNewPresenter-->" + e);
                    view.getLoadingView().setVisibility(View.GONE);
                    view.getSwipeToLoadLayout().setRefreshing(false);
                    view.getErrorReloadView().setVisibility(View.VISIBLE);
                    // The retry uses 70002, so the loading view shows while it runs.
                    view.getReloadButton().setOnClickListener(v -> loadPageData(70002));
                });
    }

    private void bindNavigation(final List<NineEntryBean> entries) {
        RecyclerView navigation = view.getNavigationRecyclerView();
        // A horizontal row with one item per entry, read straight from the given list.
        navigation.setLayoutManager(new LinearLayoutManager(view.getHostActivity(), LinearLayoutManager.HORIZONTAL, false));
        navigation.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_nine_navigation, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                NineEntryBean entry = entries.get(position);
                ((TextView) holder.itemView.findViewById(R.id.tv_nine_navigation_title)).setText(entry.getTitle());
                ImageLoader.load(entry.getImage(), (ImageView) holder.itemView.findViewById(R.id.img_nine_navigation));
                // A tap opens the goods list screen, with the entry's id as intent_tag (read by
                // NineGatherGoodsListPresenterImpl) and its title.
                holder.itemView.setOnClickListener(v -> view.getHostActivity().startActivity(
                        new Intent(view.getHostActivity(), NineGatherGoodsListActivity.class)
                                .putExtra("intent_tag", entry.getId())
                                .putExtra("intent_title", entry.getTitle())));
            }

            @Override
            public int getItemCount() {
                return entries.size();
            }
        });
    }

    private void bindTabs(List<NineEntryBean> list) {
        // Once tabs exist, tabs from later responses are ignored and only the visible page
        // reloads.
        if (!pages.isEmpty()) {
            pages.get(view.getViewPager().getCurrentItem()).load();
            return;
        }
        List<String> titles = new ArrayList<>();
        for (NineEntryBean tab : list) {
            tabIds.add(tab.getId());
            titles.add(tab.getTitle());
            pages.add(NineGoodsFragment.newInstance(tab.getId()));
        }
        // The indicator is hidden when the response has no tabs.
        view.getIndicatorBase().setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
        view.getViewPager().setAdapter(new PageListAdapter(view.getPagerFragmentManager(), pages, titles));
        view.getTabLayout().setViewPager(view.getViewPager());
    }

    public void refreshPage() {
        loadPageData(70001);
    }

    /**
     * 推送：翻到 id 与地址相同的 Tab
     */
    public void jumpToPage(String url) {
        // With tab ids ["a", "b"], jumpToPage("b") expands the app bar without animation and
        // selects page 1. An unknown id does nothing.
        int index = tabIds.indexOf(url);
        if (index >= 0) {
            view.getAppBarLayout().setExpanded(true, false);
            view.getViewPager().setCurrentItem(index);
        }
    }
}
