/*
 * Shows the home pick list as a two-column staggered grid inside a pull-to-refresh layout and
 * serves as the HomePickView that HomePickPresenter drives. newInstance packs the page name, id,
 * index and source into arguments, which initView and onVisible read back for tracking. initView
 * sets up the grid and calls lazyLoad once isPrepared is set. lazyLoad starts a load while no
 * adapter exists and otherwise reports the scroll position. The getters give the presenter this
 * fragment's bound views plus views held statically by IndexHomeNewFragment. The static
 * HomePickPresenter.pushJumpUrl is shared between push handling and refresh.
 */
package com.telrilor.shoppingguide.page.index.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app646687.R;
import com.telrilor.shoppingguide.page.index.aindex.IndexActivity;
import com.telrilor.shoppingguide.page.index.home.presenter.HomePickPresenter;
import com.telrilor.shoppingguide.page.index.home.util.HomePickSpaceItemDecoration;
import com.telrilor.shoppingguide.ui.fragment.base.BaseFragment;
import com.telrilor.shoppingguide.util.common.LogUtil;
import com.telrilor.shoppingguide.util.net.NetSettingUtil;
import com.telrilor.shoppingguide.util.track.ActionTracker;
import com.telrilor.shoppingguide.util.stat.event.route.EventTracker;
import com.dtk.lib_base.entity.IntentDataBean;

/**
 * 首页优选Fragment
 */

public class HomePickNewFragment extends BaseFragment implements ViewPager.OnPageChangeListener, AdapterView.OnItemClickListener,
        OnRefreshListener, HomePickView {

    @Bind(R.id.swipe_target)
    RecyclerView recyclerNewsArrival;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;

    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;

    @Bind(R.id.v_home_pick_bac)
    View vHomePickBac;
    @Bind(R.id.tab_bar)
    LinearLayout tab_bar;

    @Bind(R.id.relative_home_title_find)
    RelativeLayout relative_home_title_find;
    @Bind(R.id.tv_home_title_find)
    TextView tv_home_title_find;
    @Bind(R.id.v_home_title_find)
    View v_home_title_find;

    @Bind(R.id.relative_home_title_picked)
    RelativeLayout relative_home_title_picked;
    @Bind(R.id.tv_home_title_picked)
    TextView tv_home_title_picked;
    @Bind(R.id.v_home_title_picked)
    View v_home_title_picked;

    /**
     * Created in initView with two spans; lazyLoad sizes its position array to match that span
     * count.
     */
    private StaggeredGridLayoutManager layoutManager;

    private boolean timerStarted = false;
    /**
     * Set true when the page loads in lazyLoad or becomes visible, and false in onInvisible.
     */
    private boolean isShowTop = false;
    private boolean dataLoaded = false;
    private HomePickPresenter presenter;

    /**
     * Puts the page data in the argument bundle, which Android keeps when the fragment is
     * recreated; initView and onVisible read it back under the same keys.
     */
    public static HomePickNewFragment newInstance(String pageName, String pageId, int pageIndex, String pageFromStat) {
        Bundle bundle = new Bundle();
        bundle.putString("page_name", pageName);
        bundle.putString("page_id", pageId);
        bundle.putInt("page_index", pageIndex);
        bundle.putString("page_from_stat", pageFromStat);
        HomePickNewFragment fragment = new HomePickNewFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private String pageName;
    private String pageId;
    private int pageIndex;
    /**
     * Start empty rather than null; both are refilled from the arguments.
     */
    private String pageFromStat = "";
    private String trackId = "";

    @Override
    protected void createView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        // Only inflates the layout into rootView; the @Bind fields are filled later in
        // onCreateView.
        rootView = inflater.inflate(R.layout.fragment_home_pick, container, false);
    }

    @Override
    protected void initView() {
        pageName = getArguments().getString("page_name");
        pageId = getArguments().getString("page_id");
        // A missing page_index falls back to 1. The tracked position is one-based: pageIndex 0
        // becomes "1" in the route and the event, and pageIndex 1 becomes "2".
        pageIndex = getArguments().getInt("page_index", 1);
        pageFromStat = getArguments().getString("page_from_stat", "");
        trackId = EventTracker.buildEventRoute(false, pageFromStat, "" + (pageIndex + 1));

        // An exception from event tracking is swallowed, so the grid setup below still runs.
        try {
            EventTracker.trackEvent(getHostActivity().getApplicationContext(), "click", "" + (pageIndex + 1), pageFromStat, "normal", null);
        } catch (Exception e) {
        }

        // 为列表设置属性
        recyclerNewsArrival.setHasFixedSize(true);
        // Two vertical columns, so findLastVisibleItemPositions in lazyLoad returns one entry per
        // column.
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerNewsArrival.setLayoutManager(layoutManager);
        recyclerNewsArrival.addItemDecoration(new HomePickSpaceItemDecoration(getActivity().getApplicationContext(), 8));

        // lazyLoad acts only when both isPrepared and isVisibleToUser hold. Marking the views
        // ready here lets a page that is already visible load at once; otherwise the call does
        // nothing until lazyLoad runs again.
        isPrepared = true;
        lazyLoad();
        mSwipeToLoadLayout.setOnRefreshListener(this);
        bindListeners();
    }

    @Override
    public void initPresenter() {
        // The presenter receives this fragment as its HomePickView and reaches every view through
        // the getters below.
        presenter = new HomePickPresenter(this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        LogUtil.log("HomePickNewFragment----->" + intent);
        LogUtil.log("HomePickNewFragment---onNewIntent--push--intent-->" + intent);
        // Both the INTENT_FROM_TYPE extra and the serialized intentBean must be present; if either
        // is missing, the intent is only logged.
        String intent_from_type = intent.getStringExtra("INTENT_FROM_TYPE");
        IntentDataBean intentDataBean = (IntentDataBean) intent.getSerializableExtra("intentBean");
        LogUtil.log("HomePickNewFragment--onNewIntent-push-intent_from_type-->" + intent_from_type);
        if ((intent_from_type != null) && (intentDataBean != null)) {
            int jumpType = intentDataBean.getType();
            String jumpValue = intentDataBean.getUrl();
            LogUtil.log("HomePickNewFragment--onNewIntent-push-jumpType-->" + jumpType);
            LogUtil.log("HomePickNewFragment--onNewIntent-push-jumpValue-->" + jumpValue);
            // The jump URL is kept in a static field on HomePickPresenter before the jump is
            // handled, so it outlives this call; onRefresh resets it to an empty string.
            HomePickPresenter.pushJumpUrl = jumpValue;
            presenter.handlePushJump(jumpValue);
        }
    }

    public void bindListeners() {
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NetSettingUtil.openNetSetting(getActivity());
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.log("IndexTodayNewsArrivalFragment_onResume-isShowTop-isOtherBuyTimerStart-->" + isShowTop + "_" + timerStarted);
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.log("IndexTodayNewsArrivalFragment_onPause-isShowTop-isOtherBuyTimerStart-->" + isShowTop + "_" + timerStarted);
    }

    @Override
    public void onDestroy() {
        // The presenter is torn down before the superclass runs its own destroy steps.
        presenter.destroy();
        super.onDestroy();
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        LogUtil.log("IndexTodayNewsArrivalFragment_onVisible-isShowTop-isOtherBuyTimerStart-->" + isShowTop + "_" + timerStarted);
        // Tracking is skipped while the fragment has no host activity.
        if (mActivity != null) {
            isShowTop = true;

            // A null pageId means the page fields were not filled yet, or the argument itself was
            // null. They are then read from the arguments exactly as in initView, so the tracked
            // index and name below use the bundle values.
            if (pageId == null) {
                pageName = getArguments().getString("page_name");
                pageId = getArguments().getString("page_id");
                pageIndex = getArguments().getInt("page_index", 1);
                pageFromStat = getArguments().getString("page_from_stat", "");
                trackId = EventTracker.buildEventRoute(false, pageFromStat, "" + (pageIndex + 1));
            }
            // Each time the page becomes visible, this sends a one-based click event, a page show
            // by name, and an event carrying the zero-based pageIndex and the pageId.
            EventTracker.trackEvent(getHostActivity().getApplicationContext(), "click", "" + (pageIndex + 1), pageFromStat, "normal", null);
            ActionTracker.trackPageShow(getContext(), pageName);
            ActionTracker.trackEvent(getContext(), "" + pageIndex, "", pageName, pageId);
        }
    }

    @Override
    protected void onInvisible() {
        LogUtil.log("IndexTodayNewsArrivalFragment_onInvisible-isShowTop-isOtherBuyTimerStart-->" + isShowTop + "_" + timerStarted);
        super.onInvisible();
        isShowTop = false;
        if (hasShown) {
            if (mActivity != null) {

            }
        }
    }

    /**
     * 懒加载
     */
    @Override
    protected void lazyLoad() {
        // isPrepared keeps this from touching the views before initView has run, and
        // isVisibleToUser keeps hidden pages from loading.
        if (isVisibleToUser && isPrepared) {

            // Resets the presenter's scroll position to 1 first; when an adapter already exists,
            // the value is overwritten just below.
            presenter.updateScrollPosition(1);

            dataLoaded = true;
            timerStarted = true;
            isShowTop = true;

            // No adapter means nothing has been shown yet, so a full load starts. Once an adapter
            // is set, returning to the page only reports the scroll position instead of reloading.
            if (recyclerNewsArrival.getAdapter() == null) {
                presenter.loadData();
            } else {
                // The array length must match the two spans, or StaggeredGridLayoutManager rejects
                // it. Index 1 is the last visible position in the second column: for example, {9,
                // 10} gives currentI 10.
                int[] positions = new int[2];
                int[] lastVisibleItemPositions = layoutManager.findLastVisibleItemPositions(positions);
                int currentI = lastVisibleItemPositions[1];
                presenter.updateScrollPosition(currentI);
            }
        }
    }

    /**
     * The ViewPager and item-click callbacks do nothing in this class.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public Activity getHostActivity() {
        return mActivity;
    }

    @Override
    public LinearLayout getTabBar() {
        return tab_bar;
    }

    @Override
    public View getBannerView() {
        // These getters return views that IndexHomeNewFragment exposes through static accessors,
        // so the presenter reaches those views and this fragment's own views through the same
        // HomePickView interface.
        return IndexHomeNewFragment.getBannerView();
    }

    @Override
    public View getNorView() {
        return IndexHomeNewFragment.getNorView();
    }

    @Override
    public View getPickFixationView1() {
        return IndexHomeNewFragment.getPickFixationBase1();
    }

    @Override
    public View getPickFixationView2() {
        return IndexHomeNewFragment.getPickFixationBase2();
    }

    @Override
    public View getPickBackgroundView() {
        return vHomePickBac;
    }

    @Override
    public View getContentView() {
        return recyclerNewsArrival;
    }

    @Override
    public View getSnapTopLine() {
        return IndexHomeNewFragment.getSnapTopLine();
    }

    @Override
    public View getSnapBottomLine() {
        return IndexHomeNewFragment.getSnapBottomLine();
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerNewsArrival;
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public boolean isCategoryOpen() {
        // Reads a static flag of IndexHomeNewFragment, so every instance of this fragment sees the
        // same value.
        return IndexHomeNewFragment.categoryOpen;
    }

    @Override
    public LinearLayout getDragFloatAd() {
        return IndexHomeNewFragment.getDragFloatAd();
    }

    @Override
    public RelativeLayout getFloatBtn() {
        return IndexHomeNewFragment.getFloatBtn();
    }

    @Override
    public LinearLayout getFloatNumBase() {
        return IndexHomeNewFragment.getFloatNumBase();
    }

    @Override
    public TextView getFloatNumCurrent() {
        return IndexHomeNewFragment.getFloatNumCurrent();
    }

    @Override
    public TextView getFloatNumTotal() {
        return IndexHomeNewFragment.getFloatNumTotal();
    }

    @Override
    public LinearLayout getFloatToTopBase() {
        return IndexHomeNewFragment.getFloatToTopBase();
    }

    @Override
    public RelativeLayout getTitleFindLayout() {
        return relative_home_title_find;
    }

    @Override
    public TextView getTitleFindText() {
        return tv_home_title_find;
    }

    @Override
    public View getTitleFindIndicator() {
        return v_home_title_find;
    }

    @Override
    public RelativeLayout getTitlePickedLayout() {
        return relative_home_title_picked;
    }

    @Override
    public TextView getTitlePickedText() {
        return tv_home_title_picked;
    }

    @Override
    public View getTitlePickedIndicator() {
        return v_home_title_picked;
    }


    @Override
    public StaggeredGridLayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    public void onRefresh() {
        IndexHomeNewFragment.reloadData();
        HomePickPresenter.pushJumpUrl = "";
        presenter.loadData();
        // The cast requires the host activity to be an IndexActivity; any other host throws
        // ClassCastException here.
        IndexActivity myActivity = (IndexActivity) getActivity();
        myActivity.onPageRefresh();
        myActivity.updateAfterRefresh();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The superclass builds the root view first, and binding afterwards makes every @Bind
        // field refer to a view inside it.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after the superclass nulls all bound fields, so no view of the destroyed
        // layout is kept.
        ButterKnife.unbind(this);
    }

}
