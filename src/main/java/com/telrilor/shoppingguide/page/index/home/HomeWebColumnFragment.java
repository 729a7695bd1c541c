/*
 * Hosts a web page column on the home screen: an ExtendedWebView inside a pull-to-refresh layout,
 * with loading and network-error views, exposed to HomeWebColumnPresenter through the
 * HomeWebColumnView getters. newInstance stores a page parameter that initView reads back for the
 * presenter. initView initializes the presenter, marks the views ready and calls lazyLoad.
 * lazyLoad loads the page once per instance when it is visible, and pull-to-refresh loads it again
 * each time.
 */
package com.telrilor.shoppingguide.page.index.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app646687.R;
import com.telrilor.shoppingguide.page.index.home.presenter.HomeWebColumnPresenter;
import com.telrilor.shoppingguide.page.index.home.presenter.HomeWebPresenter;
import com.telrilor.shoppingguide.page.index.home.view.ExtendedWebView;
import com.telrilor.shoppingguide.ui.fragment.base.BaseFragment;
import com.telrilor.shoppingguide.util.net.NetSettingUtil;

/**
 * 首页网页【栏目】fragment
 */
public class HomeWebColumnFragment extends BaseFragment implements OnRefreshListener,
        OnItemClickListener, HomeWebColumnView {

    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.swipe_target)
    ExtendedWebView webviewColumn;

    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    /* 左侧按钮 */
    @Bind(R.id.linear_left_back)
    LinearLayout linear_left_back;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;

    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;

    private boolean loaded = false;
    String pageParam;

    /**
     * Concatenating with "" turns a null argument into the text "null", so the stored strings are
     * never null.
     */
    public static HomeWebColumnFragment newInstance(String pageName, String pageParam, int pageIndex) {
        Bundle bundle = new Bundle();
        bundle.putString("page_name", "" + pageName);
        bundle.putString("PAGE_STR_PARAM1", "" + pageParam);
        bundle.putInt("page_index", pageIndex);
        HomeWebColumnFragment fragment = new HomeWebColumnFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Declared as HomeWebPresenter but created as a HomeWebColumnPresenter in initPresenter.
     */
    private HomeWebPresenter presenter;

    @Override
    protected void lazyLoad() {
        if (isVisibleToUser && isPrepared) {
            // Hides IndexHomeNewFragment's floating ad and button while this page loads; any
            // exception from that is ignored, so loading still runs.
            try{
                // 隐藏悬浮按钮
                IndexHomeNewFragment.getDragFloatAd().setVisibility(View.GONE);
                IndexHomeNewFragment.getFloatBtn().setVisibility(View.GONE);
            }catch (Exception e){

            }
            // loaded stops lazyLoad from reloading on later calls; after the first load, only
            // onRefresh loads again.
            if (!loaded) {
                presenter.loadData();
                loaded = true;
            }
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (hasShown) {
        }
    }

    @Override
    protected void createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_home_web_column, container, false);
    }

    @Override
    protected void initView() {
        try {
            // A missing argument bundle leaves pageParam null instead of stopping setup.
            pageParam = getArguments().getString("PAGE_STR_PARAM1");
        } catch (Exception e) {
        }
        mSwipeToLoadLayout.setOnRefreshListener(this);
        // The presenter is initialized before lazyLoad can call loadData.
        presenter.init();
        // 左侧按钮
        linear_left_back.setVisibility(View.INVISIBLE);
        isPrepared = true;
        lazyLoad();
        bindListeners();
    }

    @Override
    public void initPresenter() {
        // The presenter gets this fragment as its view and reads the web view, loading, error and
        // reload views through the getters below.
        presenter = new HomeWebColumnPresenter(this);
    }

    @Override
    public void onItemClick(int position) {
    }

    @Override
    public void onNewIntent(Intent intent) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public Activity getHostActivity() {
        return mActivity;
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public ExtendedWebView getWebView() {
        return webviewColumn;
    }

    @Override
    public String getPageParam() {
        // Returns the value read in initView, or null before that.
        return pageParam;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public Button getReloadButton() {
        return btnErrorReload;
    }

    @Override
    public void onRefresh() {
        // Loads on every pull, unlike lazyLoad, which loads only once.
        presenter.loadData();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();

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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding follows the superclass's view creation, so the fields point into that view.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields once the view is torn down.
        ButterKnife.unbind(this);
    }

}
