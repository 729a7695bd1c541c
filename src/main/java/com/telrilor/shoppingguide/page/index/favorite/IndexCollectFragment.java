/*
 * Shows the user's favourite goods in a fragment whose screen is driven by a CollectPresenter.
 * initView inflates rootView and pads the header, onCreateView binds the views to whatever the
 * base class returns, and initPresenter creates a CollectPresenterImpl wired back to this
 * fragment. initData then registers pull-to-refresh, initialises the presenter and starts the
 * first load. The presenter reads and changes the screen only through the CollectView getters,
 * which hand out the bound views. Reloads happen each time the fragment becomes visible and on
 * each pull-down, and the first visible pass may open the login screen once.
 */
package com.telrilor.shoppingguide.page.index.favorite;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app646687.R;
import com.telrilor.shoppingguide.page.favorite.CollectView;
import com.telrilor.shoppingguide.page.favorite.presenter.CollectPresenter;
import com.telrilor.shoppingguide.page.favorite.presenter.CollectPresenterImpl;
import com.telrilor.shoppingguide.page.personal.login.UserLoginActivity;
import com.telrilor.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.telrilor.shoppingguide.util.common.DimenUtil;
import com.telrilor.shoppingguide.util.common.LogUtil;
import com.telrilor.shoppingguide.util.common.LoginChecker;
import com.telrilor.shoppingguide.util.track.ActionTracker;

import io.reactivex.disposables.CompositeDisposable;

/**
 * description:显示收藏商品
 */


public class IndexCollectFragment extends BaseChildFragment implements View.OnClickListener,
        OnRefreshListener, CollectView {

    @Bind(R.id.linear_collect_manage)
    LinearLayout linear_collect_manage;
    @Bind(R.id.tv_collect_manage)
    TextView tv_collect_manage;
    /**
     * 无效收藏
     */
    @Bind(R.id.linear_invalid_base)
    LinearLayout linear_invalid_base;
    @Bind(R.id.linear_invalid_cbx)
    LinearLayout linear_invalid_cbx;
    @Bind(R.id.checkbox_collect_invalid)
    CheckBox checkbox_collect_invalid;
    @Bind(R.id.tv_collect_invalid_remind)
    TextView tv_collect_invalid_remind;
    @Bind(R.id.tv_collect_invalid_bracket1)
    TextView tv_collect_invalid_bracket1;
    @Bind(R.id.tv_collect_invalid_num)
    TextView tv_collect_invalid_num;
    @Bind(R.id.tv_collect_invalid_bracket2)
    TextView tv_collect_invalid_bracket2;
    /**
     * 全选
     */
    @Bind(R.id.linear_all_base)
    LinearLayout linear_all_base;
    @Bind(R.id.linear_all_cbx)
    LinearLayout linear_all_cbx;
    @Bind(R.id.checkbox_collect_all)
    CheckBox checkbox_collect_all;
    @Bind(R.id.tv_collect_all_remind)
    TextView tv_collect_all_remind;
    @Bind(R.id.tv_collect_all_bracket1)
    TextView tv_collect_all_bracket1;
    @Bind(R.id.tv_collect_all_num)
    TextView tv_collect_all_num;
    @Bind(R.id.tv_collect_all_bracket2)
    TextView tv_collect_all_bracket2;
    /**
     * 删除
     */
    @Bind(R.id.linear_collect_delete)
    LinearLayout linear_collect_delete;

    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.swipe_target)
    RecyclerView recyclerGoodsList;

    /**
     * 悬浮按钮
     */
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

    /**
     * 网络问题
     */
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;
    /**
     * 加载-数据
     */
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.custom_dialog_progress_message)
    TextView tvLoadingMessage;

    /**
     * 未登陆
     */
    @Bind(R.id.linear_not_login)
    LinearLayout linear_not_login;
    @Bind(R.id.btn_to_login)
    TextView btn_to_login;


    /**
     * 自定义标题栏
     */

    @Bind(R.id.tv_goods_list_title)
    TextView tvGoodsListTitle;
    /**
     * This field is filled from the linear_left_back id, despite its name.
     */
    @Bind(R.id.linear_left_back)
    LinearLayout linearRightBack;
    /**
     * The header container is found by id in initView and padded there. It is not a bound field,
     * so unbind leaves it set.
     */
    private LinearLayout topBase;
    private String title = "Title";

    /**
     * This is created in initPresenter. initData, onVisible and onRefresh all call it, so it must
     * exist before any of them runs, or they throw a NullPointerException.
     */
    private CollectPresenter presenter;
    /**
     * A new container replaces the old one each time initView inflates the layout.
     */
    protected CompositeDisposable subscriptions;
    /**
     * Stores param1 in the arguments Bundle under the key "tag", so the value is kept when the
     * fragment is recreated from its arguments.
     */
    public static IndexCollectFragment newInstance(String param1) {
        Bundle args = new Bundle();
        args.putString("tag", param1);
        IndexCollectFragment fragment = new IndexCollectFragment();
        fragment.setArguments(args);
        return fragment;
    }

    //判断是否需要提示登录
    private boolean loginPrompted = false;

    @Override
    protected void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false: the container only supplies layout parameters, and the fragment
        // framework adds the view itself.
        rootView = inflater.inflate(R.layout.fragment_index_collect, container, false);
        subscriptions = new CompositeDisposable();
        topBase=(LinearLayout)rootView.findViewById(R.id.index_collect_top_base);
        // Top padding equal to DimenUtil.getStatusBarHeight() pushes the header below the status
        // bar; for example, a height of 72 px gives a 72 px top inset.
        int topMargin= DimenUtil.getStatusBarHeight();
        topBase.setPadding(0,topMargin,0,0);
    }


    @Override
    protected void initData() {
        // isPrepared must be true before lazyLoad runs at the end, or lazyLoad does nothing.
        isPrepared = true;
        /**
         * 下拉刷新
         */
        mSwipeToLoadLayout.setOnRefreshListener(this);
        title = "";
        tvGoodsListTitle.setText(title);
        // presenter.init runs before the first loadCollect. This initial load passes 70002,
        // whereas onVisible and onRefresh pass 70001.
        presenter.init();
        presenter.loadCollect(70002);
        lazyLoad();
    }

    @Override
    public void initPresenter() {
        presenter=new CollectPresenterImpl(this);
    }

    @Override
    public void onNewIntent(Intent intent) {

    }
    @Override
    protected void onVisible() {
        super.onVisible();
        // The isViewReady guard skips reloading, logging, the login check and page tracking when
        // visibility changes before the view is ready.
        if (isViewReady) {
            presenter.loadCollect(70001);
            LogUtil.debug("IndexPersonalFragment-onVisible->");
            checkLogin();
            ActionTracker.trackPageShow(getContext(), "");
        }
    }

    /**
     * 检查是否需要提示登录
     */
    private void checkLogin(){
        // Example: the first call while logged out starts UserLoginActivity and sets the flag. A
        // later call after the user backs out without logging in does nothing, because the flag is
        // already true.
        if(!loginPrompted){
            if (LoginChecker.isLoggedIn(getContext())){
                loginPrompted=true;
            }else{
                Intent loginIntent=new Intent(getActivity(), UserLoginActivity.class);
                getActivity().startActivity(loginIntent);
                loginPrompted=true;
            }
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isViewReady) {
            LogUtil.debug("IndexPersonalFragment-onInvisible->");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isViewReady) {
        }
        LogUtil.debug("IndexPersonalFragment-onResume->");
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.debug("IndexPersonalFragment-onPause->");
    }

    @Override
    protected void lazyLoad() {
        // The body runs once: after isPrepared is set, the first call sets isLoaded, and every
        // later call sees isLoaded as true and skips it.
        if (!isLoaded && isPrepared) {
            try {
                isLoaded = true;
            } catch (Exception e) {
                LogUtil.error("IndexFragments-error-->" + e.toString());
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding follows super.onCreateView, so the view returned there must already contain
        // every @Bind id.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears all bound fields after the base teardown, so getters called later return null.
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }

    /**
     * Returns null while the fragment is not attached to an Activity.
     */
    @Override
    public Activity getHostActivity() {
        return getActivity();
    }

    /**
     * These getters give the presenter direct access to the bound views. Each returns its field as
     * is, so it is null before onCreateView binds and after onDestroyView unbinds.
     */
    @Override
    public LinearLayout getCollectManageLayout() {
        return linear_collect_manage;
    }

    @Override
    public TextView getCollectManageText() {
        return tv_collect_manage;
    }

    @Override
    public LinearLayout getInvalidBaseLayout() {
        return linear_invalid_base;
    }

    @Override
    public LinearLayout getInvalidCbxLayout() {
        return linear_invalid_cbx;
    }

    @Override
    public CheckBox getInvalidCheckBox() {
        return checkbox_collect_invalid;
    }

    @Override
    public TextView getInvalidRemindText() {
        return tv_collect_invalid_remind;
    }

    @Override
    public TextView getInvalidBracket1Text() {
        return tv_collect_invalid_bracket1;
    }

    @Override
    public TextView getInvalidNumText() {
        return tv_collect_invalid_num;
    }

    @Override
    public TextView getInvalidBracket2Text() {
        return tv_collect_invalid_bracket2;
    }

    @Override
    public LinearLayout getAllBaseLayout() {
        return linear_all_base;
    }

    @Override
    public LinearLayout getAllCbxLayout() {
        return linear_all_cbx;
    }

    @Override
    public CheckBox getAllCheckBox() {
        return checkbox_collect_all;
    }

    @Override
    public TextView getAllRemindText() {
        return tv_collect_all_remind;
    }

    @Override
    public TextView getAllBracket1Text() {
        return tv_collect_all_bracket1;
    }

    @Override
    public TextView getAllNumText() {
        return tv_collect_all_num;
    }

    @Override
    public TextView getAllBracket2Text() {
        return tv_collect_all_bracket2;
    }

    @Override
    public LinearLayout getCollectDeleteLayout() {
        return linear_collect_delete;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerGoodsList;
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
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
    public TextView getLoadingMessageText() {
        return tvLoadingMessage;
    }

    @Override
    public LinearLayout getNotLoginLayout() {
        return linear_not_login;
    }

    /**
     * mSwipeToLoadLayout calls this on pull-down because initData registered this fragment as its
     * refresh listener. It reloads with the same 70001 code that onVisible uses.
     */
    @Override
    public void onRefresh() {
        presenter.loadCollect(70001);
    }
}
