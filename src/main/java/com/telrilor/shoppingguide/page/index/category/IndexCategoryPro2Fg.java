/*
 * Shows a two-pane category screen: a vertical tab strip of top-level categories on the left, a
 * paging area on the right, a search bar above them and a network-error panel. initView inflates
 * the layout, stores the tab layout, pager and host activity in static fields and calls lazyLoad.
 * lazyLoad fills the search hint and, while the pager still has no adapter, starts loadCategories.
 * That request runs on an IO thread and hands its result on the main thread to bindCategories and
 * refreshLevel2Adapter, or to showErrorView, whose button retries. The listeners set in
 * initListener keep the selected tab and the current page in step in both directions, and
 * onDestroyView clears the static references.
 */
package com.telrilor.shoppingguide.page.index.category;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.dataoke.shoppingguide.app646687.R;
import com.telrilor.shoppingguide.model.db.Goods_Search_Hot_New;
import com.telrilor.shoppingguide.network.RetrofitHelper;
import com.telrilor.shoppingguide.page.index.category.adapter.CategoryLevel2FgAdapter;
import com.telrilor.shoppingguide.page.index.category.adapter.CategoryTabAdapter;
import com.telrilor.shoppingguide.page.index.category.bean.CategoryLevel1;
import com.telrilor.shoppingguide.page.index.category.bean.ResponseCategoryProNew;
import com.telrilor.shoppingguide.page.index.category.widget.vertical.DummyViewPager;
import com.telrilor.shoppingguide.page.index.category.widget.verticaltablayout.CheckableTabView;
import com.telrilor.shoppingguide.page.index.category.widget.verticaltablayout.VerticalTabLayout;
import com.telrilor.shoppingguide.page.index.home.presenter.IndexHomePresenter;
import com.telrilor.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.telrilor.shoppingguide.util.common.DimenUtil;
import com.telrilor.shoppingguide.util.common.LogUtil;
import com.telrilor.shoppingguide.util.net.NetSettingUtil;
import com.telrilor.shoppingguide.util.intent.SearchRouter;
import com.telrilor.shoppingguide.util.track.ActionTracker;
import com.telrilor.shoppingguide.util.stat.event.route.EventBuilder;
import com.telrilor.shoppingguide.util.stat.event.route.EventTracker;
import com.dtk.lib_net.params.ParamsSigner;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Class description：【超级分类】
 */
public class IndexCategoryPro2Fg extends BaseChildFragment implements View.OnClickListener,
        OnRefreshListener {

    /**
     * This view is found by id in initView rather than bound, so it can take the status-bar
     * padding as soon as the layout is inflated.
     */
    LinearLayout topBaseLayout;

    /**
     * 顶部搜索框的文件及背景布局
     */
    @Bind(R.id.linear_title_search_bac)
    LinearLayout linearSearchKeywordBac;

    /**
     * 热门搜索关键字
     */
    @Bind(R.id.tv_search_keyword)
    TextView tvSearch;

    // 骨架屏：基础布局
    @Bind(R.id.linear_category_base)
    LinearLayout linearCategoryBase;
    // 分类TabLayout
    static VerticalTabLayout categoryTabLayout;
    // 分类 ViewPage
    static DummyViewPager categoryViewPager;
    // 二级分类 Adapter
    static CategoryLevel2FgAdapter level2Adapter;
    // 网络异常加载布局
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    // 网络异常-去设置网络提示
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    // 网络异常-刷新提示
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;

    // 骨架屏
    private SkeletonScreen skeleton;

    //热搜关键词
    Goods_Search_Hot_New hotSearchWord;

    /**
     * It is static so that the static bindCategories can build its adapter with it. initView sets
     * it and onDestroyView clears it.
     */
    static FragmentActivity hostActivity;

    /* 基本必须【开始】 */

    // instance
    public static IndexCategoryPro2Fg newInstance() {
        // The bundle is empty, and nothing in this class reads arguments from it.
        Bundle args = new Bundle();
        IndexCategoryPro2Fg fragment = new IndexCategoryPro2Fg();
        fragment.setArguments(args);
        return fragment;
    }
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        // Returns true for every key except Back, e.g. KEYCODE_VOLUME_UP gives true and
        // KEYCODE_BACK gives false. The event argument is not consulted.
        return keyCode != KeyEvent.KEYCODE_BACK;
    }
    /* 基本必须【结束】 */

    public static void bindCategories(List<CategoryLevel1> list) {
        //超级分类
        boolean showImg = false;
        // A single category with a non-empty image switches the layout to the wider tab column, so
        // the loop stops at the first match. An empty list keeps the narrow layout.
        for (CategoryLevel1 level1 : list) {
            if (!TextUtils.isEmpty(level1.getImage())) {
                showImg = true;
                break;
            }
        }
        // Both widths are 0 with weights, so the row is split by weight: 30/70 with images and
        // 25/75 without. On a 1080px-wide row the tab column is then 324px or 270px.
        if (showImg) {
            categoryTabLayout.setLayoutParams(
                    new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 0.3f));
            categoryViewPager.setLayoutParams(
                    new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 0.7f));
        } else {
            categoryTabLayout.setLayoutParams(
                    new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 0.25f));
            categoryViewPager.setLayoutParams(
                    new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 0.75f));
        }
        // The tab height is set to 45dp converted to pixels. Each call then installs a fresh
        // CategoryTabAdapter over the given list, so the tabs follow the latest response.
        categoryTabLayout.setTabHeight(DimenUtil.dp2px(45.00d));
        final CategoryTabAdapter adapter = new CategoryTabAdapter(hostActivity, list);
        categoryTabLayout.setTabAdapter(adapter);
    }

    public static void refreshLevel2Adapter(List<CategoryLevel1> list) {
        // level2Adapter is null before loadCategories has run and after onDestroyView. In either
        // case the list is dropped.
        if (level2Adapter != null) {
            level2Adapter.setData(list);
        }
    }

    public void setNetSettingListener() {
        // Opens the system network settings from the error panel. This listener is attached once
        // from initListener, while the retry button is wired in showErrorView.
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NetSettingUtil.openNetSetting(getActivity());
            }
        });
    }

    @Override
    protected void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_index_category_pro2, container, false);
        topBaseLayout = (LinearLayout) rootView.findViewById(R.id.index_category_top_base);
        //适配刘海类
        int h = DimenUtil.getStatusBarHeight();
        // A top padding equal to the status bar height keeps the search bar below the status bar
        // and any display cutout.
        topBaseLayout.setPadding(0, h, 0, 0);

        categoryTabLayout = (VerticalTabLayout) rootView.findViewById(R.id.tab_layout_category_level1);
        categoryViewPager = (DummyViewPager) rootView.findViewById(R.id.vertical_viewpager_category_level1);
        categoryViewPager.setOverScrollMode(View.OVER_SCROLL_ALWAYS);

        // This must be set before the lazyLoad call below, because loadCategories uses
        // hostActivity for the fragment manager and resources.
        hostActivity = (FragmentActivity) getActivity();

        // Marks the views as ready. lazyLoad does nothing until both this flag and isVisibleToUser
        // are true.
        isPrepared = true;

        lazyLoad();
    }

    @Override
    protected void initListener() {

        //顶部搜索栏点击事件
        linearSearchKeywordBac.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //事件统计
                EventBuilder builder = new EventBuilder();
                builder.setAction("click");
                builder.setLabel("超级分类搜索");
                builder.setSource("超级分类");
                builder.setCategory("normal");
                // The same builder values feed both the tracked event and the route string passed
                // on to the search page.
                EventTracker.trackEvent(hostActivity.getApplicationContext(), builder.getAction(),
                        builder.getLabel(), builder.getSource(), builder.getCategory(), builder.getExtra());

                String trackeString = EventTracker.buildEventRoute(false, builder.getSource(), builder.getLabel());

                //跳转搜索页
                SearchRouter.startSearch(hostActivity, "intent_search_from_normal_start", trackeString, hotSearchWord);

            }
        });

        //设置Tab点击监听和ViewPage滑动监听
        bindTabAndPageListeners();

        //点击网络异常-去设置网络提示
        setNetSettingListener();

    }

    @Override
    public void initData() {

    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    /**
     * 加载热搜关键词
     */
    private void loadHotSearch() {
        if (tvSearch != null) {
            // Reads the hot-search list held in a static field of IndexHomePresenter.
            List<Goods_Search_Hot_New> hotSearchList = IndexHomePresenter.hotSearchList;
            LogUtil.info("IndexCategoryPro2Fg-hotSearchList-->" + hotSearchList.size());
            // Starting from an empty entry means hotSearchWord is never null. The loop then keeps
            // the last entry whose assign value is 1, e.g. entries with assign values 0, 1, 1
            // leave the third one selected.
            hotSearchWord = new Goods_Search_Hot_New();
            for (Goods_Search_Hot_New model : hotSearchList) {
                if (model.getAssign() == 1) {
                    hotSearchWord = model;
                }
            }
            String keyword = hotSearchWord.getName();
            // When no entry has assign value 1, the placeholder's name is used. A null or empty
            // name falls back to the fixed hint text.
            if (!TextUtils.isEmpty(keyword)) {
                tvSearch.setText(keyword);
            } else {
                tvSearch.setText("搜索");
            }
        }

    }

    /**
     * 设置分类监听器的
     */
    private void bindTabAndPageListeners() {
        categoryTabLayout.addOnTabSelectedListener(new VerticalTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(CheckableTabView tab, int position) {
                // Tab clicks move the pager, and page changes move the tab highlight. Reselecting
                // a tab does nothing.
                categoryViewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselected(CheckableTabView tab, int position) {

            }
        });
        categoryViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                categoryTabLayout.setTabSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 加载超级分类
     */
    private void loadCategories() {

        //显示骨架屏
        showSkeleton();

        // The base layout stays hidden while the skeleton shows. It becomes visible again only on
        // a successful response.
        linearCategoryBase.setVisibility(View.INVISIBLE);
        ArrayList<CategoryLevel1> list = new ArrayList<>();

        // An adapter over an empty list is installed at once, so lazyLoad's null-adapter check
        // treats the page as loaded and does not request again. The fetched list is pushed in
        // later through refreshLevel2Adapter.
        level2Adapter = new CategoryLevel2FgAdapter(hostActivity.getSupportFragmentManager(), list, categoryViewPager, "超级分类");
        categoryViewPager.setAdapter(level2Adapter);

        // An 80dp white margin separates pages while they scroll.
        categoryViewPager.setPageMargin(DimenUtil.dp2px(80.00d));
        categoryViewPager.setPageMarginDrawable(new ColorDrawable(hostActivity.getResources().getColor(R.color.color_white)));
        //等待显示动画并加载数据
        linearErrorReload.setVisibility(View.GONE);
        // The request carries only the route parameter, which ParamsSigner signs before it is
        // sent.
        Map<String, String> params = new HashMap<>();
        params.put("r", "list/cates");
        // The network work runs on the IO scheduler, and both callbacks run on the main thread
        // because they change views.
        RetrofitHelper.getApi("http://api.shop.example/").getCategoryList(ParamsSigner.sign(params, getActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseCategoryProNew>() {
                    @Override
                    public void accept(ResponseCategoryProNew responseCategoryPro) {
                        LogUtil.info("IndexCategoryProFragment--call---->" + responseCategoryPro.getStatus());
                        if (responseCategoryPro != null) {
                            List<CategoryLevel1> list = responseCategoryPro.getData();

                            //刷新界面
                            hideSkeleton();
                            linearCategoryBase.setVisibility(View.VISIBLE);
                            // The tabs are rebuilt first and the pager adapter then gets the same
                            // list, so tab positions and page positions line up for the selection
                            // listeners.
                            bindCategories(list);
                            refreshLevel2Adapter(list);

                        } else {

                            showErrorView();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        showErrorView();
                        LogUtil.info("IndexCategoryProFragment_call---HTTP_ERROR->异常");
                        LogUtil.error("IndexCategoryProFragment_call---HTTP_ERROR->" + throwable.toString());
                        throwable.printStackTrace();
                    }
                });

    }

    /**
     * 网络请求异常时显示操作按钮
     */
    private void showErrorView() {

        // This guards against calls after the bound views were cleared. Each call sets a new click
        // listener on the retry button, and each retry repeats the whole loadCategories sequence,
        // including a fresh adapter.
        if (linearErrorReload != null) {
            hideSkeleton();
            linearErrorReload.setVisibility(View.VISIBLE);

            btnErrorReload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadCategories();
                }
            });
        }
    }

    /**
     * 显示骨架屏
     */
    private void showSkeleton() {
        // Any current skeleton is hidden first so that a retry does not leave an earlier one
        // showing.
        hideSkeleton();
        // The shimmer uses the skeleton tab layout over the base layout, with a 1000 ms cycle at a
        // 30 degree angle.
        skeleton = Skeleton.bind(linearCategoryBase)
                .load(R.layout.view_layout_skeleton_tab_category)//包含骨架屏的布局,Item幻灯
                .shimmer(true)
                .duration(1000)
                .color(R.color.skeleton_shimmer_color)
                .angle(30)//角度
                .show();
    }

    /**
     * 隐藏骨架屏
     */
    private void hideSkeleton() {

        if (skeleton != null) {
            skeleton.hide();
        }
    }

    @Override
    protected void lazyLoad() {
        if (isVisibleToUser && isPrepared) {

            //重新加载热门搜索词
            loadHotSearch();

            //加载分类列表
            try {
                // Categories load once per view. While the adapter is set, later calls of lazyLoad
                // only refresh the search hint, and exceptions here are logged instead of
                // propagated.
                if (categoryViewPager.getAdapter() == null) {
                    loadCategories();
                }
            } catch (Exception e) {
                LogUtil.error("IndexFragments-error-->" + e.toString());
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the annotated fields, and the static view fields and host activity are
        // cleared by hand. bindCategories uses them without a null check, so it must not run after
        // this point.
        ButterKnife.unbind(this);
        categoryTabLayout = null;
        categoryViewPager = null;
        level2Adapter = null;
        hostActivity = null;
    }

    // 页面可见时上报页面统计
    @Override
    protected void onVisible() {
        super.onVisible();
        // Reports a page view under the category-page label each time the base class signals
        // visibility.
        ActionTracker.trackPageShow(getContext(), "超级分类");
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isVisibleToUser) {
        }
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
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    /**
     * Pull-to-refresh reloads the whole category list through the same path as the retry button.
     */
    @Override
    public void onRefresh() {
        //刷新加载一级分类
        loadCategories();
    }
}
