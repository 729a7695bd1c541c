/*
 * Base Fragment wiring the MVP pieces together: onCreateView inflates the subclass layout, binds
 * views, builds and attaches the presenter, then calls initView, and onDestroyView undoes the
 * attachment and the binding. Because initView runs last, it can use both the bound views and the
 * presenter. Loading hooks do nothing and errors are only logged unless a subclass overrides them.
 */
package com.dtk.lib_base.mvp;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * MVP Fragment：布局 getLayoutId()，绑定视图，创建 Presenter 并挂上本 View，再 initView(view)
 */
public abstract class BaseMvpFragment extends Fragment implements BaseView {
    private BasePresenter presenter;

    protected abstract int getLayoutId();

    protected abstract void initView(View view);

    protected abstract BasePresenter createPresenter();

    protected BasePresenter initPresenter() {
        return createPresenter();
    }

    public BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        presenter = initPresenter();
        if (presenter != null) {
            // This raw-typed call is why the unchecked warning is suppressed; after onDestroyView
            // detaches, callbacks must check isViewAttached.
            presenter.attachView(this);
        }
        initView(view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (presenter != null) {
            presenter.detachView();
        }
        ButterKnife.unbind(this);
    }

    @Override
    public void showLoading(String msg) {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void onError(Throwable throwable) {
        Log.e(getClass().getSimpleName(), "onError", throwable);
    }
}
