/*
 * Shows a sub-page made of a recycler view, a tab strip and a view pager, with loading and
 * network-error states, and hands all data work to a presenter. initView inflates the layout and
 * keeps the swipe, coordinator and app bar views. initListener reads those fields, so it must run
 * after initView; it adds the tab indicator, wires pull-to-refresh, marks the page prepared and
 * starts lazyLoad. Several views and the presenter live in static fields that the static getters
 * return and onDestroyView clears. The presenter reads views back through the getters at the end.
 */
package com.telrilor.shoppingguide.page.index.nine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.dataoke.shoppingguide.app646687.R;
import com.telrilor.shoppingguide.page.index.nine.presenter.IndexNineNewPresenter;
import com.telrilor.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.telrilor.shoppingguide.ui.widget.HackyViewPager;
import com.telrilor.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.telrilor.shoppingguide.util.common.DimenUtil;
import com.telrilor.shoppingguide.util.common.LogUtil;
import com.telrilor.shoppingguide.util.net.NetSettingUtil;
import com.telrilor.shoppingguide.util.track.ActionTracker;
import com.dtk.lib_base.entity.IntentDataBean;

/**
 * 描述：首页子页面 Fragment.
 */
public class IndexNineNewFragment extends BaseChildFragment
        implements View.OnClickListener, OnRefreshListener, IndexNineNewView {
    @Bind(R.id.tab)
    FrameLayout indicatorBase;
    /**
     * Static, set in initView and nulled in onDestroyView; between those points it is the view the
     * offset listener toggles.
     */
    public static SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.viewpager)
    HackyViewPager viewpager;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;
    public static CoordinatorLayout coordinatorLayout;
    public static AppBarLayout appBarLayout;
    /**
     * Floating-button views are looked up in initListener and stay null until it runs.
     */
    private static RelativeLayout floatBtnLayout;
    private static LinearLayout floatBtnNumLayout;
    private static LinearLayout floatBtnToTopLayout;
    private static TextView tvFloatBtnNumCurrent;
    private static TextView tvFloatBtnNumTotal;
    /**
     * Created by initPresenter and held statically. lazyLoad, onRefresh and onNewIntent all call
     * it, so it must exist before any of them runs.
     */
    private static IndexNineNewPresenter presenter;
    @Bind(R.id.recycler_nine_new_top_navigation)
    RecyclerView recyclerNineNewNavigation;
    /**
     * Holds the last offset the app bar listener reported: 0 when fully expanded and negative
     * while collapsing. It is not reset when the view is destroyed.
     */
    public static int verticalOffset = 0;
    private CustomTabLayout tabLayout;
    private LinearLayout topBaseLayout;
    /**
     * jumpUrl and pendingJump hold the target of a jump requested through onNewIntent.
     */
    private String jumpUrl = "";
    private boolean pendingJump = false;

    /**
     * 创建该子页面
     *
     * @param tag 页面标签
     */
    public static IndexNineNewFragment newInstance(String tag) {
        // The tag travels in the arguments bundle under the key tag, so it survives the system
        // recreating the fragment.
        Bundle bundle = new Bundle();
        bundle.putString("tag", tag);
        IndexNineNewFragment fragment = new IndexNineNewFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 返回键时返回 false，其余按键返回 true
     */
    public static boolean isBackKey(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * These return null before initListener has run or after onDestroyView.
     */
    public static LinearLayout getFloatBtnNumLayout() {
        return floatBtnNumLayout;
    }

    public static RelativeLayout getFloatBtnLayout() {
        return floatBtnLayout;
    }

    public static LinearLayout getFloatBtnToTopLayout() {
        return floatBtnToTopLayout;
    }

    public void bindNetSettingClick() {
        // tvNetErrorGoNetSetting must already be bound; a tap hands the host activity to
        // NetSettingUtil.openNetSetting.
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NetSettingUtil.openNetSetting(getActivity());
            }
        });
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        if (isLoaded) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Static fields outlive this instance, so leaving them set would keep the destroyed view
        // tree and presenter reachable. Unbinding also clears the annotated fields.
        ButterKnife.unbind(this);
        swipeToLoadLayout = null;
        coordinatorLayout = null;
        appBarLayout = null;
        floatBtnLayout = null;
        floatBtnNumLayout = null;
        floatBtnToTopLayout = null;
        tvFloatBtnNumCurrent = null;
        tvFloatBtnNumTotal = null;
        presenter = null;
    }

    @Override
    protected void initData() {
        super.initData();
        // Reports a page-show event with an empty page name each time initData runs.
        ActionTracker.trackPageShow(getContext(), "");
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    protected void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, so the container only supplies layout params and the view is not
        // added to it here.
        rootView = inflater.inflate(R.layout.fragment_index_nine_new, container, false);
        topBaseLayout = (LinearLayout) rootView.findViewById(R.id.index_nine_top_base);
        int statusBarHeight = DimenUtil.getStatusBarHeight();
        // Top padding equals the status bar height, so with a 24 px bar the content starts 24 px
        // down instead of beneath the bar.
        topBaseLayout.setPadding(0, statusBarHeight, 0, 0);
        swipeToLoadLayout = (SwipeToLoadLayout) rootView.findViewById(R.id.swipeToLoadLayout);
        coordinatorLayout = (CoordinatorLayout) rootView.findViewById(R.id.coordinatorLayout);
        appBarLayout = (AppBarLayout) rootView.findViewById(R.id.app_bar_layout);
    }

    @Override
    protected void initListener() {
        // Passing indicatorBase as parent with attachToRoot false gives the indicator the frame's
        // layout params. addView then attaches it, and only after that can findViewById locate the
        // tab layout.
        indicatorBase.addView(LayoutInflater.from(getActivity()).
                inflate(R.layout.layout_indicator_tab_nine_new, indicatorBase, false));
        tabLayout = (CustomTabLayout) indicatorBase.findViewById(R.id.custom_smart_text_tab);
        tabLayout.setTabTextSize(14.0F, 14.0F);
        tabLayout.setScrollOffset(5);

        swipeToLoadLayout.setOnRefreshListener(this);
        // Refresh starts disabled. Only the offset listener below turns it on, once the app bar
        // reports that it is fully expanded.
        swipeToLoadLayout.setRefreshEnabled(false);
        floatBtnLayout = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);
        floatBtnNumLayout = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        floatBtnToTopLayout = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
        tvFloatBtnNumCurrent = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        tvFloatBtnNumTotal = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);

        // 仅当 AppBarLayout 完全展开时允许下拉刷新
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                IndexNineNewFragment.verticalOffset = verticalOffset;
                // For example, an offset of 0 enables refresh, while -40 after scrolling up
                // disables it, so a pull refreshes only at the top.
                if (verticalOffset >= 0) {
                    swipeToLoadLayout.setRefreshEnabled(true);
                } else {
                    swipeToLoadLayout.setRefreshEnabled(false);
                }
            }
        });

        // Set only after every view above is wired, since lazyLoad does nothing until isPrepared
        // is true.
        isPrepared = true;

        lazyLoad();
        bindNetSettingClick();
    }

    @Override
    public void initPresenter() {
        presenter = new IndexNineNewPresenter(this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        LogUtil.debug("IndexNineNewFragment---onNewIntent--push--intent-->" + intent);
        // Both the INTENT_FROM_TYPE string and the intentBean extra must be present; otherwise the
        // intent is only logged.
        String intent_from_type = intent.getStringExtra("INTENT_FROM_TYPE");
        IntentDataBean intentBean = (IntentDataBean) intent.getSerializableExtra("intentBean");
        LogUtil.debug("IndexNineNewFragment--onNewIntent-push-intent_from_type-->" + intent_from_type);
        if (intent_from_type != null && intentBean != null) {
            jumpUrl = intentBean.getUrl();
            pendingJump = true;
            LogUtil.debug("IndexNineNewFragment--onNewIntent-push-jumpPage-->" + jumpUrl);
            if (pendingJump) {
                // The jump goes out at once through the presenter and the flag is cleared, while
                // jumpUrl keeps the last requested url.
                presenter.jumpToPage(jumpUrl);
                pendingJump = false;
            }
        }
    }

    @Override
    protected void lazyLoad() {
        // 页面可见且视图已就绪时，若尚未加载则加载数据
        if (isVisibleToUser && isPrepared) {
            try {
                // A pager without an adapter means the page has not been loaded yet, so repeated
                // visibility changes do not reload it.
                if (viewpager.getAdapter() == null) {
                    // Passes 70002, the same value NineGatherGoodsListActivity uses for its first
                    // load, whereas its pull refresh passes 70001.
                    presenter.loadPageData(70002);
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onRefresh() {
        // Reached by a pull on swipeToLoadLayout, which the offset listener enables only while the
        // app bar is fully expanded.
        presenter.refreshPage();
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public FragmentManager getPagerFragmentManager() {
        // Uses the child manager so pages shown in the view pager are nested inside this fragment
        // and follow its lifecycle.
        return getChildFragmentManager();
    }

    @Override
    public RecyclerView getNavigationRecyclerView() {
        // These getters implement IndexNineNewView for the presenter; the bound views they return
        // are null after onDestroyView.
        return recyclerNineNewNavigation;
    }

    @Override
    public AppBarLayout getAppBarLayout() {
        return appBarLayout;
    }

    @Override
    public FrameLayout getIndicatorBase() {
        return indicatorBase;
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return swipeToLoadLayout;
    }

    @Override
    public CustomTabLayout getTabLayout() {
        // Null until initListener has inflated the indicator.
        return tabLayout;
    }

    @Override
    public LinearLayout getLoadingView() {
        return linearLoading;
    }

    @Override
    public ViewPager getViewPager() {
        return viewpager;
    }

    @Override
    public LinearLayout getErrorReloadView() {
        return linearErrorReload;
    }

    @Override
    public Button getReloadButton() {
        return btnErrorReload;
    }
}
