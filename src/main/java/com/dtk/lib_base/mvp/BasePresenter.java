/*
 * Holds a nullable reference to its view between attachView and detachView; getView returns null
 * outside that window, so callers check isViewAttached first.
 */
package com.dtk.lib_base.mvp;

/**
 * Presenter：持有其 View，直到 View 销毁
 */
public class BasePresenter<V extends BaseView> {
    private V view;

    public void attachView(V view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
    }

    public V getView() {
        return view;
    }

    public boolean isViewAttached() {
        return view != null;
    }
}
