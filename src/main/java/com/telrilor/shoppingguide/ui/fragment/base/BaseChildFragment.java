/*
 * Base for home tabs. onCreateView runs initPresenter, then initView, which must assign rootView;
 * it then binds ButterKnife views to that view, sets isViewReady, and calls initListener and
 * initData. setUserVisibleHint records visibility and calls onVisible or onInvisible. onVisible
 * calls lazyLoad and then latches isLoaded once isPrepared is true.
 */
package com.telrilor.shoppingguide.ui.fragment.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * 首页各 Tab 的基类：initPresenter()，initView(..) 填充 rootView，绑定视图，initListener()，initData()；
 * Tab 显示、隐藏时 onVisible()（懒加载）/ onInvisible()；推送 onNewIntent(intent)
 */
public abstract class BaseChildFragment extends Fragment {
    /**
     * Because this field is static, every instance shares it, and it holds the host attached most
     * recently.
     */
    protected static Activity activity;
    protected View rootView;
    protected boolean isPrepared;
    protected boolean isVisibleToUser;
    protected boolean isLoaded;
    protected boolean isViewReady;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (Activity) context; // the host; a tab may answer getActivity() from this field
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initPresenter();
        initView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        isViewReady = true;
        initListener();
        initData();
        return rootView;
    }

    public void initPresenter() {
    }

    protected abstract void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected void initListener() {
    }

    protected void initData() {
    }

    /**
     * The pager may call this before onCreateView, while views are not yet bound; isViewReady lets
     * lazyLoad tell which case it is in.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        if (isVisibleToUser) {
            onVisible();
        } else {
            onInvisible();
        }
    }

    protected void onVisible() {
        lazyLoad();
        // Once isLoaded is true it stays true; it only becomes true if isPrepared is true after
        // lazyLoad returns.
        isLoaded = isLoaded || isPrepared;
    }

    protected void onInvisible() {
    }

    protected abstract void lazyLoad();

    public void onNewIntent(Intent intent) {
    }
}
