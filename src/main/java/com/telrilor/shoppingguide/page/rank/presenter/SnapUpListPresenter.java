/*
 * Loads one category's snap-up ranking for the attached view: it shows loading, runs the model's
 * request through RetrofitHelper.call, and hands the result or the error to the view.
 */
package com.telrilor.shoppingguide.page.rank.presenter;

import android.content.Context;

import com.dtk.lib_base.mvp.BasePresenter;
import com.telrilor.shoppingguide.network.RetrofitHelper;
import com.telrilor.shoppingguide.page.rank.contract.SnapUpListContract;
import com.telrilor.shoppingguide.page.rank.model.SnapUpModel;

/**
 * 疯抢榜一个分类的榜单：加载中显示骨架，加载后交给 View，失败时报错
 */
public class SnapUpListPresenter extends BasePresenter<SnapUpListContract.View2> {
    private final SnapUpListContract.Model model = new SnapUpModel();

    public void requestSnapUpList(Context context, String cardType) {
        // This call has no attached-view check, so a view must be attached when the request
        // starts.
        getView().showLoading("");
        RetrofitHelper.call(model.loadSnapUpList(context, cardType), data -> {
            // The response can arrive after the view has detached, so each callback checks
            // isViewAttached before touching it.
            if (isViewAttached()) {
                getView().hideLoading();
                getView().showSnapUpList(data);
            }
        }, e -> {
            if (isViewAttached()) {
                getView().onError(e);
            }
        });
    }
}
