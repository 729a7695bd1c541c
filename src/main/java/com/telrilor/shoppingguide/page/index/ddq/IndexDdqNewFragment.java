/*
 * Fragment that hosts a tab indicator and a view pager of pages, with loading and error-reload
 * layouts, and hands itself to IndexDdqPresenterImpl as the IndexDdqView it fills. The calls run
 * in a fixed order. initView inflates the layout and stores the float buttons, coordinator and app
 * bar in static fields. initData then listens to app bar offsets and marks the fragment prepared.
 * lazyLoad asks the presenter to load only when the fragment is visible, prepared and the pager
 * has no adapter yet. The static fields and verticalOffset let child list pages reach this
 * fragment's views without a reference to it. onDestroyView nulls those static views but leaves
 * verticalOffset alone.
 */
package com.telrilor.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app646687.R;
import com.telrilor.shoppingguide.page.index.ddq.presenter.IndexDdqPresenter;
import com.telrilor.shoppingguide.page.index.ddq.presenter.IndexDdqPresenterImpl;
import com.telrilor.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.telrilor.shoppingguide.ui.widget.HackyViewPager;
import com.telrilor.shoppingguide.ui.widget.recycler.RecyclerIndicatorView;
import com.telrilor.shoppingguide.util.common.LogUtil;
import com.telrilor.shoppingguide.util.track.ActionTracker;

public class IndexDdqNewFragment extends BaseChildFragment implements IndexDdqView {
    @Bind(R.id.relative_tab_bac)
    RelativeLayout relativeTabBac;
    @Bind(R.id.recycler_indicator)
    RecyclerIndicatorView recIndicator;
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

    /**
     * Static so that the static getters and list pages can reach these views; each inflation
     * overwrites them, so they point at the latest instance's views and are null after
     * onDestroyView.
     */
    private static RelativeLayout floatBtnLayout;
    private static LinearLayout floatBtnNumLayout;
    private static LinearLayout floatBtnToTopLayout;
    private static TextView currentNumText;
    private static TextView totalNumText;

    /**
     * Public static because IndexDdqNewListFragment reads appBarLayout directly to expand the bar
     * when a downward drag starts while it is collapsed.
     */
    public static CoordinatorLayout coordinatorLayout;
    public static AppBarLayout appBarLayout;

    private IndexDdqPresenter presenter;

    public static LinearLayout getFloatBtnNumLayout() {
        return floatBtnNumLayout;
    }

    public static RelativeLayout getFloatBtnLayout() {
        return floatBtnLayout;
    }

    public static LinearLayout getFloatBtnToTopLayout() {
        return floatBtnToTopLayout;
    }

    public static CoordinatorLayout getCoordinatorLayout() {
        return coordinatorLayout;
    }

    public static AppBarLayout getAppBarLayout() {
        return appBarLayout;
    }

    /**
     * The tag goes into the arguments under the key "tag"; this class never reads it back.
     */
    public static IndexDdqNewFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexDdqNewFragment fragment = new IndexDdqNewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Returns false for the back key and true for any other key code; the event argument is never
     * consulted.
     */
    public static boolean isBackKey(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                return false;
            default:
                return true;
        }
    }

    @Override
    protected void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container; the static lookups run on this root, so
        // appBarLayout is set before initData registers its listener on it.
        rootView = inflater.inflate(R.layout.fragment_index_ddq_new, container, false);
        floatBtnLayout = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);
        floatBtnNumLayout = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        floatBtnToTopLayout = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
        currentNumText = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        totalNumText = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);
        coordinatorLayout = (CoordinatorLayout) rootView.findViewById(R.id.coordinatorLayout);
        appBarLayout = (AppBarLayout) rootView.findViewById(R.id.app_bar_layout);
    }

    /**
     * Last offset reported by the app bar: 0 when fully expanded and negative as it collapses, for
     * example -120 after 120 px of collapse. List pages treat any value below 0 as collapsed.
     */
    public static int verticalOffset = 0;

    @Override
    protected void initData() {
        // Needs initView to have run first, because appBarLayout is only assigned there.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
                verticalOffset = offset;
            }
        });
        // The flag must be set before calling lazyLoad, whose guard returns early without it; if
        // the fragment is not yet visible, this call still loads nothing.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    public void initPresenter() {
        presenter = new IndexDdqPresenterImpl(this);
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    protected void onVisible() {
        super.onVisible();
        ActionTracker.trackPageShow(getContext(), "");
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (!isLoaded) {

        }
    }

    @Override
    protected void lazyLoad() {
        // Both flags must be set, so the call from initData starts a load only if the fragment is
        // already visible to the user.
        if (!isVisibleToUser || !isPrepared) return;
        try {
            // A null adapter means the pager has not been filled yet; once the presenter sets one,
            // later calls skip loading. Any exception is logged rather than propagated.
            if (null != viewpager && null == viewpager.getAdapter()) {
                presenter.loadData();
            }
        } catch (Exception e) {
            LogUtil.error("IndexFragments-error-->" + e.toString());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);  // unbind views from injector
        // Clearing the statics stops the getters and list pages from handing out views of this
        // destroyed tree; verticalOffset keeps its last value.
        floatBtnLayout = null;
        floatBtnNumLayout = null;
        floatBtnToTopLayout = null;
        currentNumText = null;
        totalNumText = null;
        coordinatorLayout = null;
        appBarLayout = null;
    }

    @Override
    public Activity getActivity() {
        // Returns the activity field held by the base class rather than calling the framework's
        // getter.
        return activity;
    }

    @Override
    public FragmentManager getFragmentManager() {
        // The presenter receives the child manager, so fragments managed through this view are
        // nested under this fragment rather than the activity.
        return getChildFragmentManager();
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public RelativeLayout getTabBackgroundLayout() {
        return relativeTabBac;
    }

    @Override
    public RecyclerIndicatorView getIndicatorView() {
        return recIndicator;
    }

    @Override
    public HackyViewPager getViewPager() {
        return viewpager;
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }
}
