/*
 * Base for ViewPager pages. onCreateView runs initPresenter, then createView, which must assign
 * rootView; it then binds ButterKnife views, sets isViewCreated and calls initView. Each
 * visibility hint records the state and calls onVisible, which runs lazyLoad, or onInvisible.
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
 * ViewPager 中各页的基类：initPresenter()，createView(..) 填充 rootView，绑定视图，initView()；
 * 随可见提示 onVisible()（懒加载）/ onInvisible()；推送 onNewIntent(intent)
 */
public abstract class BaseFragment extends Fragment {
    /**
     * A per-instance host reference set in onAttach, unlike the static field in the tab base.
     */
    protected Activity mActivity;
    protected View rootView;
    protected boolean isPrepared;
    protected boolean isVisibleToUser;
    /**
     * This is set only after the first visible hint's onVisible returns, so it is still false
     * inside that first lazyLoad.
     */
    protected boolean hasShown;
    protected boolean isViewCreated;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (Activity) context; // the host; a page may answer getActivity() from this field
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initPresenter();
        createView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        isViewCreated = true;
        initView();
        return rootView;
    }

    public void initPresenter() {
    }

    protected abstract void createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected abstract void initView();

    /**
     * This may arrive before onCreateView; lazyLoad can check isViewCreated to tell whether views
     * are bound.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        if (isVisibleToUser) {
            onVisible();
            hasShown = true;
        } else {
            onInvisible();
        }
    }

    protected void onVisible() {
        lazyLoad();
    }

    protected void onInvisible() {
    }

    protected abstract void lazyLoad();

    public void onNewIntent(Intent intent) {
    }
}
