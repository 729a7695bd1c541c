/*
 * Shows a pull-to-refresh goods list under a title bar with a back button, floating buttons,
 * loading views and network-error views, and delegates loading to a presenter. initViews reads the
 * title from the intent and wires refresh, back and network-setting clicks. loadDataIfNeeded asks
 * the presenter for a first load only while the list has no adapter, and onRefresh asks for a
 * reload. The getters at the end expose the bound views to the presenter through
 * NineGatherGoodsListView.
 */
package com.telrilor.shoppingguide.page.index.nine;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.dataoke.shoppingguide.app646687.R;
import com.telrilor.shoppingguide.page.index.nine.presenter.NineGatherGoodsListPresenter;
import com.telrilor.shoppingguide.page.index.nine.presenter.NineGatherGoodsListPresenterImpl;
import com.telrilor.shoppingguide.ui.activity.base.BaseActivity;
import com.telrilor.shoppingguide.util.net.NetSettingUtil;
import com.telrilor.shoppingguide.util.ui.TitleBarUtil;

/**
 * 描述：商品列表页面.
 */
public class NineGatherGoodsListActivity extends BaseActivity
        implements OnRefreshListener, NineGatherGoodsListView {
    @Bind(R.id.custom_dialog_progress_message)
    TextView tvLoadingMessage;
    @Bind(R.id.tv_goods_list_title)
    TextView tvGoodsListTitle;
    @Bind(R.id.linear_left_back)
    LinearLayout linearRightBack;
    @Bind(R.id.swipe_target)
    RecyclerView recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.relative_float_btn)
    RelativeLayout relativeFloatBtn;
    @Bind(R.id.linear_float_btn_num)
    LinearLayout linearFloatBtnNum;
    @Bind(R.id.tv_float_btn_num_current)
    TextView tvFloatBtnNumCurrent;
    @Bind(R.id.tv_float_btn_num_total)
    TextView tvFloatBtnNumTotal;
    @Bind(R.id.linear_float_btn_to_top)
    LinearLayout linearFloatBtnToTop;
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.ll_title_bar)
    LinearLayout ll_title_bar;
    /**
     * Created by initPresenter; loadDataIfNeeded and onRefresh call it, so it must exist before
     * either runs.
     */
    private NineGatherGoodsListPresenter presenter;
    /**
     * Replaced in initViews by the intent_title extra, which yields null when that extra is
     * absent.
     */
    private String title = "Title";

    public void bindNetSettingClick() {
        // tvNetErrorGoNetSetting must already be bound; a tap passes this activity to
        // NetSettingUtil.openNetSetting.
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NetSettingUtil.openNetSetting(NineGatherGoodsListActivity.this);
            }
        });
    }

    @Override
    public void initPresenter() {
        presenter = new NineGatherGoodsListPresenterImpl(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void parseIntent() {
        // An intent_tag of abc gives the page tag _abc, while a missing extra concatenates as
        // null, giving _null.
        pageTag = "_" + mIntent.getStringExtra("intent_tag");
    }

    @Override
    protected void loadDataIfNeeded() {
        // A list with no adapter means nothing has been loaded yet, so this guard keeps later
        // calls from reloading it.
        if (recyclerGoodsList.getAdapter() == null) {
            // The list is set up before the first load request, which passes 70002; pull refresh
            // passes 70001 instead.
            presenter.initGoodsList();
            presenter.loadGoodsList(70002);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_nine_gather_goods_list;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        title = mIntent.getStringExtra("intent_title");
        mSwipeToLoadLayout.setOnRefreshListener(this);
        // Routes the back area's taps to onClick below, which finishes the activity.
        linearRightBack.setOnClickListener(this);
        tvGoodsListTitle.setText(title);
        bindNetSettingClick();

        TitleBarUtil.setTitleBar(this, ll_title_bar, true);
    }

    @Override
    public void onClick(View v) {
        // Only the back area's id is handled; clicks from any other view do nothing.
        switch (v.getId()) {
            case R.id.linear_left_back:
                finish();
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Reload request after a pull; it skips initGoodsList, which runs only before the first
        // load.
        presenter.loadGoodsList(70001);
    }

    @Override
    public Activity getActivity() {
        // Returns the activity itself to satisfy NineGatherGoodsListView.
        return this;
    }

    @Override
    public RecyclerView getRecyclerView() {
        // These getters hand the bound views to the presenter; all of them return null once the
        // views are unbound.
        return recyclerGoodsList;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public RelativeLayout getFloatBtnLayout() {
        return relativeFloatBtn;
    }

    @Override
    public LinearLayout getFloatBtnNumLayout() {
        return linearFloatBtnNum;
    }

    @Override
    public TextView getTvFloatBtnNumCurrent() {
        return tvFloatBtnNumCurrent;
    }

    @Override
    public TextView getTvFloatBtnNumTotal() {
        return tvFloatBtnNumTotal;
    }

    @Override
    public LinearLayout getFloatBtnToTopLayout() {
        return linearFloatBtnToTop;
    }

    @Override
    public LinearLayout getErrorLayout() {
        return linearErrorReload;
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public TextView getLoadingMessage() {
        return tvLoadingMessage;
    }
}
