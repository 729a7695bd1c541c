/*
 * Views the 9.9 page presenter drives: the host activity, the fragment manager for tab pages, the
 * navigation row, the app bar, the tab strip and its indicator base, the pager, and the loading,
 * error and reload controls.
 */
package com.telrilor.shoppingguide.page.index.nine;

import android.app.Activity;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.telrilor.shoppingguide.ui.widget.tablayout.CustomTabLayout;

public interface IndexNineNewView {
    Activity getHostActivity();

    FragmentManager getPagerFragmentManager();

    RecyclerView getNavigationRecyclerView();

    AppBarLayout getAppBarLayout();

    FrameLayout getIndicatorBase();

    SwipeToLoadLayout getSwipeToLoadLayout();

    CustomTabLayout getTabLayout();

    LinearLayout getLoadingView();

    ViewPager getViewPager();

    LinearLayout getErrorReloadView();

    Button getReloadButton();
}
