/*
 * Fetches the home config, tab categories and header through RetrofitHelper and binds each result
 * onto IndexHomeView. Categories are stored and turned into one fragment per tab, either a web
 * column or a goods pick page. loadCategoryGrid and the resume/pause visibility hints reuse those
 * fragments, so they do nothing useful until loadCategories succeeds. The header call fills the
 * static hotSearchList and picks the hot word that toSearch later passes on. The sign-in and
 * message badges depend on both the header flags and the local login state.
 */
package com.telrilor.shoppingguide.page.index.home.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;

import com.dataoke.shoppingguide.app646687.R;
import com.dtk.lib_view.imageview.ImageLoader;
import com.telrilor.shoppingguide.model.db.Goods_Search_Hot_New;
import com.telrilor.shoppingguide.network.RetrofitHelper;
import com.telrilor.shoppingguide.page.index.home.HomePickNewFragment;
import com.telrilor.shoppingguide.page.index.home.HomeWebColumnFragment;
import com.telrilor.shoppingguide.page.index.home.IndexHomeView;
import com.telrilor.shoppingguide.page.index.home.bean.HomeCategoryBean;
import com.telrilor.shoppingguide.page.index.home.bean.HomeConfigBean;
import com.telrilor.shoppingguide.page.index.home.bean.HomeHeaderBean;
import com.telrilor.shoppingguide.ui.adapter.PageListAdapter;
import com.telrilor.shoppingguide.ui.fragment.base.BaseFragment;
import com.telrilor.shoppingguide.util.common.LogUtil;
import com.telrilor.shoppingguide.util.common.LoginChecker;
import com.telrilor.shoppingguide.util.intent.SearchRouter;
import com.telrilor.shoppingguide.util.stat.event.route.EventTracker;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页：配置（浮动广告、攻略入口），Tab 与其分页，分类弹窗，热搜词与签到、消息状态
 */
public class IndexHomePresenter {
    /**
     * Static so other code can read the latest hot words. Each header load replaces the whole
     * list, and it stays empty until a header load succeeds.
     */
    public static List<Goods_Search_Hot_New> hotSearchList = new ArrayList<>();
    private static final String PAGE_NAME = "首页";
    private final IndexHomeView view;
    /**
     * Filled only by a successful loadCategories. The same list backs both the tabs and the
     * category grid, so their order matches.
     */
    private final List<HomeCategoryBean> categories = new ArrayList<>();
    private final List<BaseFragment> pages = new ArrayList<>();
    /**
     * Starts as an empty word, so toSearch has a non-null word even before the header loads.
     */
    private Goods_Search_Hot_New hotWord = new Goods_Search_Hot_New();

    public IndexHomePresenter(IndexHomeView view) {
        this.view = view;
    }

    private Activity activity() {
        return view.getHostActivity();
    }

    public void loadConfig() {
        RetrofitHelper.call(RetrofitHelper.api().getHomeConfig(RetrofitHelper.params(activity(), "home/config")),
                this::bindConfig, e -> LogUtil.error("IndexHomePresenter-config-->" + e));
    }

    private void bindConfig(HomeConfigBean config) {
        // An empty or null float image hides the whole float base, and no click listeners are set
        // in that case.
        boolean hasFloat = !TextUtils.isEmpty(config.getFloat_image());
        view.getFloatBase().setVisibility(hasFloat ? View.VISIBLE : View.GONE);
        if (hasFloat) {
            ImageLoader.load(config.getFloat_image(), view.getFloatContent());
            view.getFloatContent().setOnClickListener(v -> openUrl(config.getFloat_url()));
            // Closing only hides the float view. A later loadConfig shows it again if an image is
            // still configured.
            view.getFloatCloseBase().setOnClickListener(v -> view.getFloatBase().setVisibility(View.GONE));
        }
        boolean hasStrategy = !TextUtils.isEmpty(config.getStrategy_url());
        view.getStrategyBaseView().setVisibility(hasStrategy ? View.VISIBLE : View.GONE);
        // This listener is set even when the button is hidden. openUrl ignores an empty URL
        // anyway.
        view.getStrategyBtn().setOnClickListener(v -> openUrl(config.getStrategy_url()));
    }

    /**
     * 加载 Tab；失败时显示网络异常布局，点重新加载再来
     */
    public void loadCategories() {
        // Hides an earlier error before retrying, so a success does not leave the error on screen.
        view.getErrorReloadBase().setVisibility(View.GONE);
        RetrofitHelper.call(RetrofitHelper.api().getHomeCates(RetrofitHelper.params(activity(), "home/cates")),
                list -> {
                    categories.clear();
                    categories.addAll(list);
                    loadPageList();
                }, e -> {
                    LogUtil.error("IndexHomePresenter-cates-->" + e);
                    view.getErrorReloadBase().setVisibility(View.VISIBLE);
                    // Reloading re-enters loadCategories, which first hides this layout again.
                    view.getErrorReloadBase().findViewById(R.id.btn_net_error_reload)
                            .setOnClickListener(v -> loadCategories());
                });
    }

    /**
     * 按已加载的 Tab 建分页：精选商品页或网页栏目，Tab 与 ViewPager 绑定
     */
    public void loadPageList() {
        // With no categories there is nothing to page, and the existing adapter is kept.
        if (categories.isEmpty()) {
            return;
        }
        // Pages are rebuilt on each call, and each fragment gets its tab index i.
        pages.clear();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < categories.size(); i++) {
            HomeCategoryBean category = categories.get(i);
            titles.add(category.getName());
            // A category of TYPE_WEB gets a HomeWebColumnFragment that loads its URL. Any other
            // type gets a pick page keyed by its id, for example type 0 with id 7.
            pages.add(category.getType() == HomeCategoryBean.TYPE_WEB
                    ? HomeWebColumnFragment.newInstance(category.getName(), category.getUrl(), i)
                    : HomePickNewFragment.newInstance(category.getName(), category.getId(), i, PAGE_NAME));
        }
        // Uses the child fragment manager because the pages live inside the host fragment.
        view.getViewPager().setAdapter(new PageListAdapter(view.getHostFragment().getChildFragmentManager(), pages, titles));
        view.getTabLayout().setViewPager(view.getViewPager());
    }

    /**
     * 分类弹窗：与 Tab 相同的各项
     */
    public void loadCategoryGrid() {
        List<String> names = new ArrayList<>();
        for (HomeCategoryBean category : categories) {
            names.add(category.getName());
        }
        // Built from the categories loaded so far, so the grid is empty before the first category
        // load.
        view.getCategoryGrid().setAdapter(new ArrayAdapter<>(activity(), R.layout.item_category_grid, names));
    }

    /**
     * 热搜词（搜索框显示 assign 为 1 的词），签到与消息状态
     */
    public void loadHeaderInfo() {
        RetrofitHelper.call(RetrofitHelper.api().getHomeHeader(RetrofitHelper.params(activity(), "home/header")),
                this::bindHeader, e -> LogUtil.error("IndexHomePresenter-header-->" + e));
    }

    private void bindHeader(HomeHeaderBean header) {
        // Null hot words become an empty list, so neither the loop below nor later readers of the
        // static list meet null.
        hotSearchList = header.getHot_words() == null ? new ArrayList<>() : header.getHot_words();
        hotWord = new Goods_Search_Hot_New();
        // The last word with assign 1 wins. With none, hotWord stays an empty word and the search
        // box falls back to "搜索".
        for (Goods_Search_Hot_New word : hotSearchList) {
            if (word.getAssign() == 1) {
                hotWord = word;
            }
        }
        view.getSearchRecommendText().setText(TextUtils.isEmpty(hotWord.getName()) ? "搜索" : hotWord.getName());
        // Login state is read locally on each call, so a refresh after logging in updates the
        // badges.
        boolean loggedIn = LoginChecker.isLoggedIn(activity());
        boolean signOpen = header.getSign_open() == 1;
        view.getSignBase().setVisibility(signOpen ? View.VISIBLE : View.GONE);
        // The placeholder takes the sign entry's place when sign-in is turned off.
        view.getPlaceholderView().setVisibility(signOpen ? View.GONE : View.VISIBLE);
        // A logged-out user always sees the not-signed state, even when the server reports signed.
        boolean signed = loggedIn && header.getSigned() == 1;
        view.getSignLinear().setVisibility(signed ? View.VISIBLE : View.GONE);
        view.getNotSignBase().setVisibility(signed ? View.GONE : View.VISIBLE);
        // INVISIBLE rather than GONE keeps the dot's space in the layout.
        view.getMsgPointView().setVisibility(loggedIn && header.getMsg_count() > 0 ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * 回到首页时：签到、消息状态可能已变（如刚登录）
     */
    public void refresh() {
        loadHeaderInfo();
    }

    /**
     * Forwards visibility to the current page. This is skipped until the pages have been built.
     */
    public void resume() {
        if (!pages.isEmpty()) {
            getPage(view.getViewPager().getCurrentItem()).setUserVisibleHint(true);
        }
    }

    public void pause() {
        if (!pages.isEmpty()) {
            getPage(view.getViewPager().getCurrentItem()).setUserVisibleHint(false);
        }
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside the built pages.
     */
    public BaseFragment getPage(int position) {
        return pages.get(position);
    }

    public void openUrl(String url) {
        startUrl(activity(), url);
    }

    /**
     * An empty or null URL is ignored. Otherwise an ACTION_VIEW intent is started, which throws
     * ActivityNotFoundException if no app handles the URI.
     */
    public static void startUrl(Context context, String url) {
        if (!TextUtils.isEmpty(url)) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }

    public void toSearch() {
        // The route marks a search started from this page and is passed along with the current hot
        // word.
        String route = EventTracker.buildEventRoute(false, PAGE_NAME, "搜索");
        SearchRouter.startSearch(activity(), "intent_search_from_normal_start", route, hotWord);
    }
}
