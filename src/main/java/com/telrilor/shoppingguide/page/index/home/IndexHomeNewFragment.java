/*
 * Builds the home screen: a header with search, sign-in and message entries, a tab strip over a
 * paged ViewPager, a category picker popup, floating buttons and a network error panel. Views come
 * from two sources, ButterKnife-bound instance fields and views found by id in initView and kept
 * in static fields that other classes read through static getters, so they always refer to the
 * most recently built layout. A single static IndexHomePresenter does the loading and navigation
 * and reaches the views through the IndexHomeView getters at the bottom. The category popup is
 * driven by toggleCategoryPop, which keeps categoryState, categoryOpen, the second overlay and the
 * floating views in step. initPresenter must run before initListener, reloadData or any click,
 * since they all call presenter.
 */
package com.telrilor.shoppingguide.page.index.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cunoraz.gifview.library.GifView;
import com.dataoke.shoppingguide.app646687.R;
import com.telrilor.shoppingguide.cache.home.HomeStateStore;
import com.telrilor.shoppingguide.page.index.home.presenter.IndexHomePresenter;
import com.telrilor.shoppingguide.page.personal.login.UserLoginActivity;
import com.telrilor.shoppingguide.page.personal.msg.MessageActivity;
import com.telrilor.shoppingguide.page.point.SignInActivity;
import com.telrilor.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.telrilor.shoppingguide.ui.widget.HackyViewPager;
import com.telrilor.shoppingguide.ui.widget.MyGridView;
import com.telrilor.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.telrilor.shoppingguide.util.common.DimenUtil;
import com.telrilor.shoppingguide.util.common.LogUtil;
import com.telrilor.shoppingguide.util.common.LoginChecker;
import com.telrilor.shoppingguide.util.net.NetSettingUtil;
import com.telrilor.shoppingguide.util.track.ActionTracker;
import com.telrilor.shoppingguide.util.stat.event.route.EventBuilder;
import com.telrilor.shoppingguide.util.stat.event.route.EventTracker;
import com.dtk.lib_base.entity.IntentDataBean;
import com.dtk.lib_view.imageview.SuperDraweeView;

/**
 * Acts as its own click handler for the search, sign-in and message headers and as the
 * IndexHomeView the presenter talks to.
 */
public class IndexHomeNewFragment extends BaseChildFragment implements View.OnClickListener, IndexHomeView {
    /**
     * 标志位，标志已经初始化完成
     */
    public static boolean dataLoaded = false;
    /**
     * 分类弹窗是否打开
     */
    public static boolean categoryOpen = false;
    /**
     * 首页分页ViewPager
     */
    public static HackyViewPager viewPager;
    /**
     * 顶部透明状态栏已预留高度
     */
    private LinearLayout topBase;
    /**
     * 搜索框
     */
    @Bind(R.id.linear_index_home_search_base)
    LinearLayout linear_index_home_search_base;
    @Bind(R.id.tv_index_home_search_recommend)
    TextView tv_index_home_search_recommend;
    /**
     * 签到base
     */
    @Bind(R.id.relative_index_home_sign_base)
    RelativeLayout relative_index_home_sign_base;
    @Bind(R.id.linear_index_home_not_sign_base)
    LinearLayout linear_index_home_not_sign_base;
    @Bind(R.id.img_index_home_not_sign_pic)
    ImageView img_index_home_not_sign_pic;
    @Bind(R.id.tv_index_home_not_sign_remind)
    TextView tv_index_home_not_sign_remind;
    @Bind(R.id.linear_index_home_sign_base)
    LinearLayout linear_index_home_sign_base;
    @Bind(R.id.gf_index_home_sign_pic)
    GifView gf_index_home_sign_pic;
    /**
     * 占位
     */
    @Bind(R.id.v_p_holder)
    View v_p_holder;
    /**
     * 消息按钮
     */
    @Bind(R.id.linear_index_home_msg_base)
    LinearLayout linear_index_home_msg_base;
    @Bind(R.id.v_index_home_msg_point)
    View v_index_home_msg_point;
    /**
     * 头部背景(banner & nor)
     */
    public static View bannerBac;
    /**
     * norBac1 and norBac2 are overlays faded in and out by setNorBac1Alpha and setNorBac2Alpha
     * together with pickFixationBase3 and pickFixationBase4.
     */
    public static View norBac;
    public static View norBac1;
    public static View norBac2;

    /**
     * These static getters expose views of whichever instance last ran initView; they return null
     * until that has happened.
     */
    public static View getBannerView() {
        return bannerBac;
    }

    public static View getNorView() {
        return norBac;
    }

    public static View getPickFixationBase1() {
        return pickFixationBase1;
    }

    public static View getPickFixationBase2() {
        return pickFixationBase2;
    }

    /**
     * 背景组件(基础背景 & 固定精选)
     */
    public static LinearLayout pickFixationBase1;
    /**
     * pickFixationBase3 and pickFixationBase4 are never shown on their own; each follows the
     * matching norBac overlay.
     */
    public static LinearLayout pickFixationBase2;
    public static LinearLayout pickFixationBase3;
    public static LinearLayout pickFixationBase4;

    /**
     * Nor背景 透明度
     */
    private static void setNorBac1Alpha(float alpha) {
        // Shows norBac1 and pickFixationBase3 at full alpha or hides them at zero, and is used to
        // mark whether the first tab is selected; exceptions, such as null views before initView,
        // are dropped.
        try {
            // The exact compare means only 1.0 makes the views VISIBLE and only 0.0 makes them
            // GONE; any other value changes alpha but leaves visibility as it was, and the shown
            // callers pass only 0f or 1f.
            if (alpha == 1.0) {
                norBac1.setVisibility(View.VISIBLE);
                pickFixationBase3.setVisibility(View.VISIBLE);
            } else if (alpha == 0.0) {
                norBac1.setVisibility(View.GONE);
                pickFixationBase3.setVisibility(View.GONE);
            }
            // Alpha is set after visibility, so a hidden overlay keeps alpha 0 and is already
            // transparent when it is next shown.
            norBac1.setAlpha(alpha);
            pickFixationBase3.setAlpha(alpha);
        } catch (Exception e) {
        }
    }

    /**
     * Nor背景 透明度
     */
    private static void setNorBac2Alpha(float alpha) {
        // Same rules as setNorBac1Alpha, but for norBac2 and pickFixationBase4; toggleCategoryPop
        // calls it with 1f when the popup opens and with 0f when a visible popup closes.
        try {
            if (alpha == 1.0) {
                norBac2.setVisibility(View.VISIBLE);
                pickFixationBase4.setVisibility(View.VISIBLE);
            } else if (alpha == 0.0) {
                norBac2.setVisibility(View.GONE);
                pickFixationBase4.setVisibility(View.GONE);
            }
            norBac2.setAlpha(alpha);
            pickFixationBase4.setAlpha(alpha);
        } catch (Exception e) {
        }
    }

    /**
     * 快速导航
     */
    private static View snapTopLine;
    private static View snapBottomLine;

    /**
     * The two snap lines are found in initView and only handed out here.
     */
    public static View getSnapTopLine() {
        return snapTopLine;
    }

    public static View getSnapBottomLine() {
        return snapBottomLine;
    }

    /**
     * 攻略base
     */
    @Bind(R.id.index_home_strategy_base)
    LinearLayout index_home_strategy_base;
    @Bind(R.id.linear_index_home_strategy_btn)
    LinearLayout linear_index_home_strategy_btn;
    /**
     * tab base(Indicator + ViewPager)
     */
    @Bind(R.id.frame_index_home_tab_base)
    FrameLayout frame_index_home_tab_base;
    @Bind(R.id.linear_index_home_pick_fixation_base)
    LinearLayout linear_index_home_pick_fixation_base;
    @Bind(R.id.linear_index_home_category_pick_open)
    LinearLayout linear_index_home_category_pick_open;
    @Bind(R.id.tv_index_home_pick_fixation1)
    TextView tv_index_home_pick_fixation1;
    @Bind(R.id.tv_index_home_pick_fixation2)
    TextView tv_index_home_pick_fixation2;
    @Bind(R.id.tv_index_home_pick_fixation)
    TextView tv_index_home_pick_fixation;
    /**
     * Created in initListener from an inflated tab layout rather than bound, so it stays null
     * until initListener has run.
     */
    private CustomTabLayout tabLayout;

    /**
     * 分类
     */
    private static LinearLayout categoryPopBase;
    /**
     * The category popup views are static because the static toggleCategoryPop and handleBackKey
     * use them.
     */
    private static MyGridView categoryGrid;
    private static View categoryPopClose;
    private static Animation categoryAnimation;
    private static LinearLayout pickRemindBase;
    private static ImageView categoryPickIcon;
    /**
     * 0 means the popup is closed and 1 means it is open; the open button's click reads it to
     * decide whether to show or hide.
     */
    private static int categoryState = 0;

    /**
     * Shared by every instance and replaced on each initPresenter call, so reloadData and the
     * static getters act on the newest presenter.
     */
    private static IndexHomePresenter presenter;

    /**
     * Inflates the layout into rootView and stores the non-bound views in fields; ButterKnife
     * binding happens later in onCreateView.
     */
    @Override
    protected void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_home_new, container, false);
        topBase = (LinearLayout) rootView.findViewById(R.id.index_home_new_top_base);

        // The top area is padded by the status bar height so its content sits below a transparent
        // status bar.
        int statusBarHeight = DimenUtil.getStatusBarHeight();
        topBase.setPadding(0, statusBarHeight, 0, 0);

        //获取布局对象
        bannerBac = rootView.findViewById(R.id.v_home_all_bac_banner);
        norBac = rootView.findViewById(R.id.v_home_all_bac_nor);
        norBac1 = rootView.findViewById(R.id.v_home_all_bac_nor1);
        norBac2 = rootView.findViewById(R.id.v_home_all_bac_nor2);
        pickFixationBase1 = (LinearLayout) rootView.findViewById(R.id.linear_index_home_pick_fixation_base1);
        pickFixationBase2 = (LinearLayout) rootView.findViewById(R.id.linear_index_home_pick_fixation_base2);
        pickFixationBase3 = (LinearLayout) rootView.findViewById(R.id.linear_index_home_pick_fixation_base3);
        pickFixationBase4 = (LinearLayout) rootView.findViewById(R.id.linear_index_home_pick_fixation_base4);
        // Both overlays start hidden with alpha 0, matching the first tab being selected and the
        // popup being closed.
        setNorBac1Alpha(0f);
        setNorBac2Alpha(0f);
        snapTopLine = rootView.findViewById(R.id.index_home_line_snap_top);
        snapBottomLine = rootView.findViewById(R.id.index_home_line_snap_bottom);
        // Uses the same id as the bound field index_home_strategy_base, so both fields point at
        // one view; this static copy is what getStrategyBase and getStrategyBaseView return.
        strategyBase = (LinearLayout) rootView.findViewById(R.id.index_home_strategy_base);
        categoryPopBase = (LinearLayout) rootView.findViewById(R.id.index_home_category_pop_base);
        categoryGrid = (MyGridView) rootView.findViewById(R.id.index_home_grid_pop_category);
        categoryPopClose = rootView.findViewById(R.id.index_home_v_pop_close);
        // Stored statically so handleBackKey, onNewIntent and showPage can use it, and exposed to
        // the presenter through getViewPager.
        viewPager = (HackyViewPager) rootView.findViewById(R.id.viewpager);
        pickRemindBase = (LinearLayout) rootView.findViewById(R.id.linear_index_home_category_pick_remind);
        categoryPickIcon = (ImageView) rootView.findViewById(R.id.img_index_home_category_pick_pic);

        floatNumCurrent = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        floatNumTotal = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);
        floatNumBase = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        floatToTopBase = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
        floatBtn = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);

        dragFloatAd = (LinearLayout) rootView.findViewById(R.id.drag_float_view_index_ad);
    }

    /**
     * Uses the bound fields, the static views from initView and presenter, so it must run after
     * ButterKnife.bind, initView and initPresenter.
     */
    @Override
    protected void initListener() {
        /**************Tab*****************/
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_index_home_indicator_tab, frame_index_home_tab_base, false);
        frame_index_home_tab_base.addView(view);
        tabLayout = (CustomTabLayout) frame_index_home_tab_base.findViewById(R.id.index_home_custom_tab);
        // The tab text is 14 for both sizes; the scroll offset is 28dp converted to pixels and
        // negated, which shifts the tab strip's scroll target by that amount.
        tabLayout.setTabTextSize(14, 14);
        int scrollOffSet = -DimenUtil.dp2px(28);
        tabLayout.setScrollOffset(scrollOffSet);

        // The presenter loads config, categories, header info and the page list one after the
        // other.
        presenter.loadConfig();
        presenter.loadCategories();
        presenter.loadHeaderInfo();
        presenter.loadPageList();

        // These three views share this fragment's onClick, which sends each to its handler by view
        // id.
        linear_index_home_search_base.setOnClickListener(this);
        relative_index_home_sign_base.setOnClickListener(this);//签到
        linear_index_home_msg_base.setOnClickListener(this);

        /*********************************************************************分类 START********************************************************************************/
        /**
         * 打开关闭分类窗
         */
        categoryPickIcon.setBackgroundResource(R.drawable.icon_index_home_category_btn);
        // Resets the popup to closed on each initListener call, so a rebuilt view never starts in
        // state 1.
        categoryState = 0;
        //确定点关闭事件
        categoryPopClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleCategoryPop(false);
            }
        });
        //空白区域点关闭事件
        categoryPopBase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleCategoryPop(false);
            }
        });
        //打开分类按钮点击事件
        linear_index_home_category_pick_open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With state 0 the grid is loaded and the popup opened; with state 1 it is closed
                // and the pager is made non-focusable; any other value does nothing.
                if (categoryState == 0) {
                    initCategoryGrid();//加载数据
                    toggleCategoryPop(true);
                } else if (categoryState == 1) {
                    toggleCategoryPop(false);
                    viewPager.setFocusable(false);
                }
            }
        });


        /************************************************************************页面监听(当前 切换的tab)***********************************************************/
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page 0 gets white text for the fixed pick label and hides the first overlay; any
                // other page dims the text to white_70 and shows the overlay at full alpha.
                if (position == 0) {
                    tv_index_home_pick_fixation.setTextColor(getActivity().getResources().getColor(R.color.color_white));
                    setNorBac1Alpha(0f);
                } else {
                    tv_index_home_pick_fixation.setTextColor(getActivity().getResources().getColor(R.color.color_white_70));
                    setNorBac1Alpha(1f);
                }
            }
        });

        /************************************************************************固定精选(回到第一个TAB) **********************************************************/
        linear_index_home_pick_fixation_base.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tab strip is scrolled to its start before the pager moves, and showPage also
                // closes the category popup.
                tabLayout.scrollTo(0, 0);
                showPage(0);
            }
        });

        /************************************************************************显示已签到 - Gif图 **********************************************************/
        gf_index_home_sign_pic.setGifResource(R.drawable.icon_index_home_sign_gif);
        /**************错误提示布局 **************/
        this.setNetErrorListener();
    }

    @Bind(R.id.linear_float_close)
    LinearLayout linearFloatClose;//提示关闭按钮
    @Bind(R.id.image_float_index_ad)
    SuperDraweeView imageFloatContent;//提示content

    /******************* 广告(拖动) START *******************/
    static LinearLayout dragFloatAd;

    /**
     * Read by other classes to reach the draggable ad view; toggleCategoryPop hides it while the
     * popup is open.
     */
    public static LinearLayout getDragFloatAd() {
        return dragFloatAd;
    }

    /******************* 广告(拖动) END *******************/

    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;

    /**
     * Wires only the go-to-settings text, which opens the system network settings through
     * NetSettingUtil.
     */
    public void setNetErrorListener() {
        //跳转系统网络设置界面
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NetSettingUtil.openNetSetting(getActivity());
            }
        });
    }

    /************************************************************************浮动按钮 **********************************************************/

    private static RelativeLayout floatBtn;//浮动按钮主View
    private static LinearLayout floatNumBase;//浮动按钮数字区域
    private static LinearLayout floatToTopBase;//浮动按钮返回顶部区域
    private static TextView floatNumCurrent;//浮动按钮当前页面编号
    private static TextView floatNumTotal;//浮动按钮页面总数
    public static LinearLayout floatBase;

    /**
     * The floating button views are found in initView and handed out statically; toggleCategoryPop
     * and the grid item click hide floatBtn while the grid is in use.
     */
    public static RelativeLayout getFloatBtn() {
        return floatBtn;
    }

    public static LinearLayout getFloatNumBase() {
        return floatNumBase;
    }

    public static TextView getFloatNumCurrent() {
        return floatNumCurrent;
    }

    public static TextView getFloatNumTotal() {
        return floatNumTotal;
    }

    public static LinearLayout getFloatToTopBase() {
        return floatToTopBase;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * Lets a listener follow the fragment's visibility; onVisible and onInvisible notify it only
     * when it is not null.
     */
    public interface VisibilityListener {
        void onVisibilityChanged(boolean visible);
    }

    private VisibilityListener visibilityListener;


    @Override
    public void onResume() {
        super.onResume();
        LogUtil.log("IndexTodayNewsFragment_onResume---->");
    }

    /**
     * Creates the fragment with the given tag stored under "tag" in its arguments.
     */
    public static IndexHomeNewFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);

        IndexHomeNewFragment fragment = new IndexHomeNewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Static entry that reloads config through the shared presenter; it needs initPresenter to
     * have run first.
     */
    public static void reloadData() {
        presenter.loadConfig();
    }

    /**
     * On each show the page view is tracked, then the presenter is refreshed and resumed; an
     * exception from either is ignored so the listener call below still happens.
     */
    @Override
    protected void onVisible() {
        super.onVisible();

        //页面展示统计
        ActionTracker.trackPageShow(getContext(), "");

        try {
            presenter.refresh();
            presenter.resume();
        } catch (Exception e) {

        }

        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(true);
        }
    }

    /**
     * Returns true when the key should count as handled: a back press while the popup is visible
     * closes it and returns true, a back press with no popup returns false, and any other key
     * returns true.
     */
    public static boolean handleBackKey(int keyCode, KeyEvent event) {
        // KEYCODE_BACK is a static constant of KeyEvent, so reading it through event gives the
        // same value whatever event holds.
        if (keyCode == event.KEYCODE_BACK) {
            //如果分类Grid展开状态下，点返回键，关闭展开
            if (categoryPopBase.isShown()) {
                toggleCategoryPop(false);
                return true;
            }
            return false;
        }
        //非返回键均视为已处理
        return true;
    }

    /**
     * Notifies the listener first, then pauses the presenter, ignoring any exception so the log
     * step still runs.
     */
    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(false);
        }
        try {
            presenter.pause();
        } catch (Exception e) {

        }
        if (isVisibleToUser) {
            LogUtil.log("IndexTodayNewsFragment_onInvisible--END-->tab_today");
        }
    }

    private static LinearLayout strategyBase;//攻略区域 - 顶部快速导航处

    public static View getStrategyBase() {
        return strategyBase;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        //绑定到fragment中
        ButterKnife.bind(this, view);


        floatBase = (LinearLayout) view.findViewById(R.id.linear_float_base);

        // If the floating base has no layout params yet, wrap_content params are made so the
        // margin can still be applied.
        ViewGroup.LayoutParams desLP = floatBase.getLayoutParams();
        if (desLP == null) {
            desLP = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        ViewGroup.MarginLayoutParams msp;
        // Existing MarginLayoutParams only get their right margin changed; other params are copied
        // into new MarginLayoutParams with a right margin of 10dp and zero on the other sides.
        if (desLP instanceof ViewGroup.MarginLayoutParams) {
            msp = (ViewGroup.MarginLayoutParams) desLP;
            msp.rightMargin = DimenUtil.dp2px(10);
        } else {
            msp = new ViewGroup.MarginLayoutParams(desLP);
            msp.setMargins(0, 0, DimenUtil.dp2px(10), 0);
        }
        floatBase.setLayoutParams(msp);

        return view;
    }

    /**
     * Clears the bound fields through ButterKnife and resets the home state store to "-1" and
     * dataLoaded to false.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //解除绑定butterknife
        ButterKnife.unbind(this);

        HomeStateStore.setState("-1");
        dataLoaded = false;
    }

    @Override
    protected void lazyLoad() {
    }

    /**
     * Creates the shared presenter with this fragment as its view, replacing any presenter from an
     * earlier instance.
     */
    @Override
    public void initPresenter() {
        presenter = new IndexHomePresenter(this);
    }

    /**
     * Handles an intent delivered to the running home screen and routes on the type in its
     * IntentDataBean.
     */
    @Override
    public void onNewIntent(Intent intent) {
        LogUtil.log("IndexHomeNewFragment---onNewIntent--push--intent-->" + intent);
        final String intent_from_type = intent.getStringExtra("INTENT_FROM_TYPE");
        final IntentDataBean bean = (IntentDataBean) intent.getSerializableExtra("intentBean");
        LogUtil.log("IndexHomeNewFragment--onNewIntent-push-intent_from_type-->" + intent_from_type);
        // Both the INTENT_FROM_TYPE extra and the "intentBean" extra are required; if either is
        // missing the intent is only logged.
        if (intent_from_type != null && bean != null) {
            //跳转目标类型
            int type = bean.getType();
            switch (type) {
                // Type 13 jumps to the first page without animation and passes the intent on to
                // the page the presenter holds at index 0.
                case 13:
                    viewPager.setCurrentItem(0, false);
                    presenter.getPage(0).onNewIntent(intent);
                    break;
                // Type 6 closes the category popup and has the presenter open the bean's URL; all
                // other types are ignored.
                case 6:
                    String url = bean.getUrl();
                    toggleCategoryPop(false);
                    presenter.openUrl(url);
                    break;
            }
        }
    }

    /************************************************************************分类 START************************************************************************/

    private static void toggleCategoryPop(boolean isShow) {
        // categoryOpen follows the requested state even when closing finds the popup already
        // hidden.
        categoryOpen = isShow;
        if (isShow) {
            setNorBac2Alpha(1f);
            categoryPickIcon.setBackgroundResource(R.drawable.icon_index_home_category_close);
            categoryPopBase.setVisibility(View.VISIBLE);
            // activity is read from a static method, so it is a static field of the base class
            // shared by every instance.
            categoryAnimation = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_rdgp_show);
            categoryGrid.startAnimation(categoryAnimation);
            //提示
            pickRemindBase.setVisibility(View.VISIBLE);
            // Opening sets the state to 1, hides the floating button (INVISIBLE, so it keeps its
            // space) and removes the draggable ad.
            categoryState = 1;

            //菜单展开去除浮动按钮
            floatBtn.setVisibility(View.INVISIBLE);
            //菜单展开去除推广小广告
            dragFloatAd.setVisibility(View.GONE);
        } else {
            // The icon is reset on every close request, but the rest runs only when the popup is
            // actually on screen.
            categoryPickIcon.setBackgroundResource(R.drawable.icon_index_home_category_btn);
            // isShown also requires every ancestor to be visible, so a close request while the
            // popup is hidden leaves the state and overlay unchanged.
            if (categoryPopBase.isShown()) {
                setNorBac2Alpha(0f);
                //菜单收起显示推广小广告
                dragFloatAd.setVisibility(View.VISIBLE);

                // The popup stays VISIBLE while the dismiss animation plays; onAnimationEnd hides
                // it and makes the close view clickable again.
                categoryAnimation = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_rdgp_dismiss);
                categoryGrid.startAnimation(categoryAnimation);
                categoryAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        pickRemindBase.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        categoryPopClose.setClickable(true);
                        categoryPopBase.setVisibility(View.GONE);
                    }
                });
                // The state returns to 0 at once, before the animation ends, so an open click
                // during the dismiss animation reopens the popup.
                categoryState = 0;
            }
        }
    }

    /**
     * Asks the presenter to fill the grid, then treats each grid position as a pager index:
     * tapping item 3 shows page 3.
     */
    private void initCategoryGrid() {
        presenter.loadCategoryGrid();
        categoryGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // showPage closes the popup; the floating button is then kept INVISIBLE.
                showPage(position);
                floatBtn.setVisibility(View.INVISIBLE);
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Only the three header views registered in initListener are handled; other ids fall
        // through with no action.
        switch (view.getId()) {
            case R.id.linear_index_home_search_base:
                onSearchClick();
                break;
            case R.id.relative_index_home_sign_base:
                onSignClick();
                break;
            case R.id.linear_index_home_msg_base:
                onMsgClick();
                break;
        }
    }


    private void onSearchClick() {
        toggleCategoryPop(false);
        presenter.toSearch();
    }

    /**
     * Closes the popup, records a click event, then opens the message screen when logged in or the
     * login screen otherwise.
     */
    private void onMsgClick() {
        toggleCategoryPop(false);

        /*****************统计['进入消息页面']['源路径数据']*****************/
        EventBuilder builder = new EventBuilder();
        builder.setAction("click");
        builder.setLabel("");
        builder.setSource("");
        builder.setCategory("normal");
        EventTracker.trackEvent(getActivity().getApplicationContext(),
                builder.getAction(), builder.getLabel(), builder.getSource(), builder.getCategory(), builder.getExtra());

        // The event route is built from the same empty source and label used for tracking and goes
        // to MessageActivity inside an IntentDataBean under "intentBean".
        String eventRoute = EventTracker.buildEventRoute(false, builder.getSource(), builder.getLabel());
        if (LoginChecker.isLoggedIn(getContext())) {//已登录
            Intent intent = new Intent(getContext(), MessageActivity.class);
            IntentDataBean b = new IntentDataBean();
            b.setEventRoute(eventRoute);
            Bundle bundle = new Bundle();
            bundle.putSerializable("intentBean", b);
            intent.putExtras(bundle);
            activity.startActivity(intent);
        } else {//未登录
            Intent intent = new Intent(getContext(), UserLoginActivity.class);
            activity.startActivity(intent);
        }
    }

    /**
     * Same tracking as the message click, then opens the sign-in screen when logged in, or the
     * login screen otherwise.
     */
    private void onSignClick() {
        toggleCategoryPop(false);

        /*****************统计['点击签到']['源路径数据']*****************/
        EventBuilder builder = new EventBuilder();
        builder.setAction("click");
        builder.setLabel("");
        builder.setSource("");
        builder.setCategory("normal");
        EventTracker.trackEvent(getActivity().getApplicationContext(),
                builder.getAction(), builder.getLabel(), builder.getSource(), builder.getCategory(), builder.getExtra());
        EventTracker.buildEventRoute(false, builder.getSource(), builder.getLabel());
        if (LoginChecker.isLoggedIn(getContext())) {//已登录，跳签到界面
            Intent intent = new Intent(getContext(), SignInActivity.class);
            activity.startActivity(intent);
        } else {//未登录，跳登录页
            Intent intent = new Intent(getContext(), UserLoginActivity.class);
            activity.startActivity(intent);
        }
    }

    /**
     * Closes the popup first, then moves the pager to the page with a smooth scroll.
     */
    private void showPage(int position) {
        toggleCategoryPop(false);
        viewPager.setCurrentItem(position, true);
    }

    /**
     * get&set
     ***/
    @Override
    public TextView getSearchRecommendText() {
        // Each getter below returns its field as it is, so the bound ones are null before
        // ButterKnife.bind and after onDestroyView, while the static ones keep the last views
        // found in initView.
        return tv_index_home_search_recommend;
    }

    @Override
    public RelativeLayout getSignBase() {
        return relative_index_home_sign_base;
    }

    @Override
    public LinearLayout getNotSignBase() {
        return linear_index_home_not_sign_base;
    }

    @Override
    public LinearLayout getSignLinear() {
        return linear_index_home_sign_base;
    }

    @Override
    public View getPlaceholderView() {
        return v_p_holder;
    }

    @Override
    public View getMsgPointView() {
        return v_index_home_msg_point;
    }

    @Override
    public LinearLayout getStrategyBaseView() {
        // Returns the static strategyBase found in initView, which points at the same view as the
        // bound index_home_strategy_base.
        return strategyBase;
    }

    @Override
    public LinearLayout getStrategyBtn() {
        return linear_index_home_strategy_btn;
    }

    @Override
    public Activity getHostActivity() {
        // Gives the presenter the activity held by the base class, which it uses to start screens
        // and load resources.
        return activity;
    }

    @Override
    public Fragment getHostFragment() {
        return this;
    }

    @Override
    public HackyViewPager getViewPager() {
        // Returns the static pager, so the presenter and this fragment always work on the same
        // ViewPager instance.
        return viewPager;
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }

    @Override
    public MyGridView getCategoryGrid() {
        return categoryGrid;
    }

    @Override
    public LinearLayout getErrorReloadBase() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getFloatBase() {
        // floatBase is found in onCreateView, not bound, so unbinding does not clear it.
        return floatBase;
    }

    @Override
    public LinearLayout getFloatCloseBase() {
        return linearFloatClose;
    }

    @Override
    public SuperDraweeView getFloatContent() {
        return imageFloatContent;
    }

}
