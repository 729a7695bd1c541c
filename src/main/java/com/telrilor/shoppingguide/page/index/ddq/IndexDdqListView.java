/*
 * Contract that IndexDdqNewListFragment fulfils for its list presenter. It exposes the host
 * activity, the goods recycler and its linear layout manager, the pull-to-refresh container, and
 * the loading, error and empty layouts. It also exposes the floating buttons, coordinator and app
 * bar. The list fragment does not own the float buttons, coordinator or app bar: it forwards those
 * calls to static fields of IndexDdqNewFragment, so they can be null when that fragment has no
 * view.
 */
package com.telrilor.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.telrilor.shoppingguide.model.RushBuyRoundBean;
import com.telrilor.shoppingguide.ui.widget.recycler.BetterRecyclerView;

public interface IndexDdqListView {
    Activity getActivity();

    BetterRecyclerView getRecyclerGoodsList();

    RushBuyRoundBean getRoundBean();

    /**
     * IndexDdqNewListFragment returns null from this and the next two round text getters, so
     * callers must allow null.
     */
    String getRoundLabel();

    String getRoundDesc();

    String getRoundTip();

    SwipeToLoadLayout getSwipeToLoadLayout();

    LinearLayoutManager getLinearLayoutManager();

    RelativeLayout getEmptyBaseLayout();

    RelativeLayout getFloatBtnLayout();

    LinearLayout getFloatBtnNumLayout();

    LinearLayout getFloatBtnToTopLayout();

    CoordinatorLayout getCoordinatorLayout();

    AppBarLayout getAppBarLayout();

    LinearLayout getErrorReloadLayout();

    LinearLayout getLoadingLayout();

    Button getErrorReloadButton();
}
