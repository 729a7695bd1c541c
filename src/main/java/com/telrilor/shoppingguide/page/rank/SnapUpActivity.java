/*
 * Shows the snap-up ranking. loadDataIfNeeded fetches categories through SnapUpModel, and
 * showCategories builds one SnapUpListFragment per category, with the category name as the tab
 * title. showLoading, hideLoading and onError swap the loading and network-error layouts, and the
 * reload button reruns the whole load. The getExposure methods report page, module, current
 * category and source names, reading the category list and the pager position.
 */
package com.telrilor.shoppingguide.page.rank;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app646687.R;
import com.dtk.lib_base.entity.SnapUpCategoryEntityPhp;
import com.telrilor.shoppingguide.network.RetrofitHelper;
import com.telrilor.shoppingguide.page.rank.contract.SnapUpCategoryContract;
import com.telrilor.shoppingguide.page.rank.model.SnapUpModel;
import com.telrilor.shoppingguide.ui.activity.base.BaseActivity;
import com.telrilor.shoppingguide.ui.adapter.PageListAdapter;
import com.telrilor.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.telrilor.shoppingguide.util.ExposureUtil;
import com.telrilor.shoppingguide.util.common.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 疯抢榜：加载分类，每个分类一页榜单，Tab 与分页绑定；各页的曝光按本页的设置统计
 */
public class SnapUpActivity extends BaseActivity implements SnapUpCategoryContract.View2 {
    private static final String PAGE_NAME = "疯抢榜";
    private final SnapUpCategoryContract.Model model = new SnapUpModel();
    private ViewPager pager;
    /**
     * Set only by showCategories, so it is null until the first load succeeds. It is indexed by
     * pager position.
     */
    private List<SnapUpCategoryEntityPhp> categories;

    @Override
    public int getLayoutId() {
        return R.layout.activity_snap_up;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_goods_list_title)).setText(PAGE_NAME);
        findViewById(R.id.linear_left_back).setOnClickListener(v -> finish());
        // The reload button repeats the whole category load.
        findViewById(R.id.btn_net_error_reload).setOnClickListener(v -> loadDataIfNeeded());
        pager = (ViewPager) findViewById(R.id.viewpager);
    }

    @Override
    protected void loadDataIfNeeded() {
        // The message argument is not used. The call only hides the error layout and shows
        // loading.
        showLoading("");
        RetrofitHelper.call(model.loadCategories(this), data -> {
            hideLoading();
            showCategories(data);
        }, this::onError);
    }

    @Override
    public void showCategories(List<SnapUpCategoryEntityPhp> list) {
        categories = list;
        List<SnapUpListFragment> pages = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        for (SnapUpCategoryEntityPhp category : list) {
            // pages.size() before the add is this page's 0-based index, so the third category gets
            // 2.
            pages.add(SnapUpListFragment.newInstance(category.getId(), category.getName(), pages.size(), PAGE_NAME));
            titles.add(category.getName());
        }
        pager.setAdapter(new PageListAdapter(getSupportFragmentManager(), pages, titles));
        ((CustomTabLayout) findViewById(R.id.snap_up_tab)).setViewPager(pager);
    }

    @Override
    public void showLoading(String msg) {
        findViewById(R.id.linear_net_error_reload).setVisibility(View.GONE);
        findViewById(R.id.linear_loading).setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        findViewById(R.id.linear_loading).setVisibility(View.GONE);
    }

    @Override
    public void onError(Throwable throwable) {
        LogUtil.error("SnapUpActivity-->" + throwable);
        hideLoading();
        findViewById(R.id.linear_net_error_reload).setVisibility(View.VISIBLE);
    }

    public String getExposurePage() {
        return PAGE_NAME;
    }

    public String getExposureModule() {
        return "榜单";
    }

    public String getExposureCategory() {
        // Pages were added in category order, so the pager position indexes the matching category.
        // Before the first load this throws NullPointerException.
        return categories.get(pager.getCurrentItem()).getName();
    }

    public String getExposureSource() {
        return PAGE_NAME;
    }

    public List<String> getExposureRecords() {
        // Records are looked up under the source name, which equals PAGE_NAME.
        return ExposureUtil.getRecords(getExposureSource());
    }
}
