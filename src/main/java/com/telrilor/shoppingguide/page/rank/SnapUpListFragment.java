/*
 * Shows one category page of a ranking list. When the page is first visible and prepared, it asks
 * SnapUpListPresenter for the list by pageId. It splits the returned goods into one head item
 * holding the top three and one row item for each remaining good, then hands these to the adapter.
 * Loading, empty and error states go through LoadStatusView and a skeleton overlay. Clicks open
 * goods detail tagged with this page's event route, and scrolling reports exposure through the
 * host activity, which is held only between attach and detach.
 */
package com.telrilor.shoppingguide.page.rank;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app646687.R;
import com.telrilor.shoppingguide.model.IntentGoodsDetailBean;
import com.telrilor.shoppingguide.model.SnapUpListMultiItemPhp;
import com.telrilor.shoppingguide.page.rank.adapter.SnapUpListMultiAdapter;
import com.telrilor.shoppingguide.page.rank.contract.SnapUpListContract;
import com.telrilor.shoppingguide.page.rank.presenter.SnapUpListPresenter;
import com.telrilor.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.telrilor.shoppingguide.util.ExposureUtil;
import com.telrilor.shoppingguide.util.intent.GoodsDetailIntentUtil;
import com.telrilor.shoppingguide.util.stat.event.route.EventRouteBean;
import com.telrilor.shoppingguide.util.stat.event.route.EventTracker;
import com.dtk.lib_base.entity.SnapUpListItemEntityPhp;
import com.dtk.lib_base.entity.goods.NormGoodsBean;
import com.dtk.lib_base.mvp.BaseMvpLazyFragment;
import com.dtk.lib_base.mvp.BasePresenter;
import com.dtk.lib_view.loadstatusview.LoadStatusView;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;

import java.util.ArrayList;
import java.util.List;

public class SnapUpListFragment extends BaseMvpLazyFragment
        implements SnapUpListContract.View2 {
    @Bind(R.id.load_status_view)
    LoadStatusView loadStatusView;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;
    private SnapUpListMultiAdapter adapter;
    /**
     * Host activity, set in onAttach and cleared in onDetach. Requests are skipped while it is
     * null.
     */
    private SnapUpActivity activity;
    /**
     * Items last given to the adapter. They are replaced by a fresh list on each result, and while
     * the list is empty lazyLoad may request again.
     */
    private List<SnapUpListMultiItemPhp> items = new ArrayList<>();
    /**
     * Number of adapter items from the last non-empty result, zero otherwise. It gates exposure
     * reporting.
     */
    private int itemCount = 0;
    private SkeletonScreen skeletonScreen;
    private int pageId;
    private String pageName;
    private int pageIndex;
    private String fromStatPath;
    private String eventRoute;
    private String categoryName;

    @Override
    protected BasePresenter initPresenter() {
        return createPresenter();
    }

    /**
     * Stores the arguments under the keys initView reads. The stat path goes in with
     * putSerializable and is read back with getString.
     */
    public static SnapUpListFragment newInstance(int pageId, String pageName, int pageIndex, String fromStatPath) {
        Bundle args = new Bundle();
        args.putInt("page_id", pageId);
        args.putString("page_name", pageName);
        args.putInt("page_index", pageIndex);
        args.putSerializable("page_from_stat", fromStatPath);
        SnapUpListFragment fragment = new SnapUpListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The host must be a SnapUpActivity: both attach overloads cast to it, and its exposure
     * getters are used later.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (SnapUpActivity) context;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = (SnapUpActivity) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
    }

    protected SnapUpListPresenter createPresenter() {
        return new SnapUpListPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_snap_up_list;
    }

    @Override
    protected void initView(View view) {
        // A missing page_id gives -1 and a missing page_index gives 1. pageId is sent to the
        // presenter as its decimal string.
        pageId = getArguments().getInt("page_id", -1);
        pageName = getArguments().getString("page_name");
        pageIndex = getArguments().getInt("page_index", 1);
        fromStatPath = EventTracker.buildEventRoute(false, getArguments().getString
                ("page_from_stat", ""), "疯抢榜栏目页");
        // The label suffix is one-based, so pageIndex 0 gives suffix 1. The label is appended to
        // fromStatPath to form eventRoute, which detail launches carry.
        categoryName = "疯抢榜分类" + (pageIndex + 1);
        eventRoute = EventTracker.buildEventRoute(false, fromStatPath, categoryName);

        // Pull-to-refresh is off. Reloading happens only through the status view's retry or the
        // adapter's retry, and both skip the request when detached.
        swipeToLoadLayout.setRefreshEnabled(false);
        loadStatusView.setRetryClickListener(view1 -> {
            if (activity != null) {
                ((SnapUpListPresenter) getPresenter())
                        .requestSnapUpList(activity.getApplicationContext(), pageId + "");
            }
        });
        recyclerGoodsList.setLayoutManager(new LinearLayoutManager(getActivity()
                .getApplicationContext(), LinearLayoutManager.VERTICAL, false));
        adapter = new SnapUpListMultiAdapter(items, pageId);
        // Maps the clicked child view to the good it shows and opens its detail along with a
        // one-based rank.
        adapter.setOnItemChildClickListener((adapter1, view1, position) -> {
            switch (view1.getId()) {
                case R.id.linear_snap_up_item_base:
                    // Row items start at adapter position 1, after the head, and position p holds
                    // rankGoods[p + 2]. So p + 3 is its rank: position 1 shows the fourth good.
                    openGoodsDetail(position + 3, this.adapter.getData().get(position).getRankListSnap());
                    break;
                case R.id.relative_rank_1_base:
                    // The head's top list holds the first three goods, or all of them when three
                    // or fewer came back, and each head cell reads its matching index.
                    openGoodsDetail(1, this.adapter.getData().get(position).getRankTopSnap().getData().get(0));
                    break;
                case R.id.relative_rank_2_base:
                    openGoodsDetail(2, this.adapter.getData().get(position).getRankTopSnap().getData().get(1));
                    break;
                case R.id.relative_rank_3_base:
                    openGoodsDetail(3, this.adapter.getData().get(position).getRankTopSnap().getData().get(2));
                    break;
            }
        });
        adapter.setRetryListener(() -> {
            if (activity != null) {
                ((SnapUpListPresenter) getPresenter())
                        .requestSnapUpList(activity.getApplicationContext(), pageId + "");
            }
        });
        adapter.setOnLoadMoreListener(() -> {
        }, recyclerGoodsList);
        recyclerGoodsList.setAdapter(adapter);

        recyclerGoodsList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Each scroll reports exposure up to the last visible adapter position, with a
                // threshold of 10 items.
                int lastVisibleItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager())
                        .findLastVisibleItemPosition();
                reportExposure(lastVisibleItemPosition, 10);
            }
        });
        // isPrepared must be set before calling lazyLoad, which requests nothing until the views
        // exist.
        isPrepared = true;
        lazyLoad();
    }

    /***
     * 曝光上报
     *
     * @param lastVisibleItemPosition 布局管理器给出的可视item位置
     * @param initExposureCount       列表项数超过该值时才上报（单位：个）
     */
    private void reportExposure(int lastVisibleItemPosition, int initExposureCount) {
        // Lists of ten items or fewer are never reported. With 13 goods the adapter holds 1 head
        // plus 10 rows, so itemCount 11 passes. Any exception, including one from a null activity,
        // is dropped so scrolling carries on.
        try {
            if (itemCount > initExposureCount) {
                ExposureUtil.collectExposure(
                        lastVisibleItemPosition,
                        itemCount + "",
                        initExposureCount,
                        activity.getExposurePage(),
                        activity.getExposureModule(),
                        activity.getExposureCategory(),
                        activity.getExposureSource(),
                        recyclerGoodsList);
                // After collecting, the records held by the host activity are uploaded with its
                // exposure source.
                ExposureUtil.uploadExposure(0, activity.getExposureRecords(), activity.getExposureSource());
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    protected void lazyLoad() {
        // Requires visibility, prepared views, no items yet and an attached host. A page that
        // already shows results is therefore not requested again when it becomes visible.
        if (isFragmentVisible && isPrepared && (items == null || items.size() == 0) &&
                activity != null) {
            ((SnapUpListPresenter) getPresenter())
                    .requestSnapUpList(activity.getApplicationContext(), pageId
                            + "");
        }
    }

    /**
     * Copies the id, image and title into the intent bean, sets this page's eventRoute on it, and
     * starts the goods detail screen from the host.
     */
    private void openGoodsDetail(int rankNum, NormGoodsBean goodsBean) {
        IntentGoodsDetailBean intentGoodsDetailBean = new IntentGoodsDetailBean();
        intentGoodsDetailBean.setId(goodsBean.getId());
        intentGoodsDetailBean.setImage(goodsBean.getImage());
        intentGoodsDetailBean.setGoodsName(goodsBean.getTitle());

        EventRouteBean eventRouteBuilder = new EventRouteBean();
        eventRouteBuilder.setFrom("");
        eventRouteBuilder.setRoute(eventRoute);
        intentGoodsDetailBean.setEventRoute(eventRoute);
        GoodsDetailIntentUtil.startGoodsDetail(getActivity(), intentGoodsDetailBean);
    }

    @Override
    public void showSnapUpList(SnapUpListItemEntityPhp entity) {
        // Items and itemCount are reset first, so a null or empty result leaves them empty and
        // zero.
        items = new ArrayList<>();
        itemCount = 0;
        if (entity != null) {
            // The head entity copies banner, deadline and server time from the response and later
            // receives only the top goods.
            SnapUpListItemEntityPhp rankHead = new SnapUpListItemEntityPhp();
            rankHead.setBanner(entity.getBanner());
            rankHead.setDeadline(entity.getDeadline());
            rankHead.setServer_time(entity.getServer_time());
            List<NormGoodsBean> rankGoods = entity.getData();
            if (rankGoods != null && rankGoods.size() > 0) {
                List<NormGoodsBean> rankTops = new ArrayList<>();
                int rankSum = rankGoods.size();
                // With more than three goods, the first three go into the head and the rest become
                // rows. For 5 goods that is one head plus rows for goods 3 and 4, so itemCount
                // becomes 3.
                if (rankSum > 3) {
                    SnapUpListMultiItemPhp rankHeadItem = new SnapUpListMultiItemPhp(1);
                    for (int i = 0; i < 3; i++) {
                        rankTops.add(rankGoods.get(i));
                    }
                    rankHead.setData(rankTops);
                    rankHeadItem.setRankTopSnap(rankHead);
                    items.add(rankHeadItem);

                    for (int i = 3; i < rankSum; i++) {
                        SnapUpListMultiItemPhp rankListItem = new SnapUpListMultiItemPhp(2);
                        rankListItem.setRankListSnap(rankGoods.get(i));
                        items.add(rankListItem);
                    }
                    adapter.setNewData(items);
                    // Ends load-more with a no-more-items message, since the fragment never asks
                    // for another page.
                    adapter.loadMoreEnd("没有更多宝贝了");
                    itemCount = items.size();
                } else {
                    // With one to three goods, only the head item is added and it holds all of
                    // them, so itemCount is 1.
                    SnapUpListMultiItemPhp rankHeadItem = new SnapUpListMultiItemPhp(1);
                    for (NormGoodsBean norm : rankGoods) {
                        rankTops.add(norm);
                    }
                    rankHead.setData(rankTops);
                    rankHeadItem.setRankTopSnap(rankHead);
                    items.add(rankHeadItem);

                    adapter.setNewData(items);
                    adapter.loadMoreEnd("没有更多宝贝了");
                    itemCount = items.size();
                }
            } else {
                // An empty goods list gets the same empty state as a null response.
                loadStatusView.showEmpty();
            }
        } else {
            loadStatusView.showEmpty();
        }
    }

    @Override
    public void showLoading(String errMsg) {
        // The content state is shown first, then the skeleton layout is bound over the status view
        // without shimmer. errMsg is not used.
        loadStatusView.showSuccess();
        skeletonScreen = Skeleton.bind(loadStatusView)
                .load(R.layout.view_layout_skeleton_snap_up)
                .shimmer(false)
                .show();
    }

    @Override
    public void hideLoading() {
        // Does nothing until showLoading has bound a skeleton. Otherwise it restores the content
        // state and hides the skeleton.
        if (skeletonScreen != null) {
            loadStatusView.showSuccess();
            skeletonScreen.hide();
        }
    }

    @Override
    public void onError(Throwable t) {
        super.onError(t);
        // Hiding first means the showSuccess inside hideLoading runs before showError, so the
        // error state is the one left showing.
        hideLoading();
        loadStatusView.showError();
    }
}
