/*
 * Lets HomePickPresenter reach the views of the home pick page without the fragment: host
 * activity, banner and header views that are toggled on scroll, the two-column list with its
 * staggered layout manager, the refresh layout, the float button parts and the find and picked
 * title tabs. isCategoryOpen tells the presenter whether the category popup is open, which zeroes
 * the float count and leaves the drag ad alone.
 */
package com.telrilor.shoppingguide.page.index.home;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

public interface HomePickView {
    Activity getHostActivity();

    LinearLayout getTabBar();

    View getBannerView();

    View getNorView();

    View getPickFixationView1();

    View getPickFixationView2();

    View getPickBackgroundView();

    View getContentView();

    View getSnapTopLine();

    View getSnapBottomLine();

    RecyclerView getRecyclerView();

    SwipeToLoadLayout getSwipeToLoadLayout();

    boolean isCategoryOpen();

    LinearLayout getDragFloatAd();

    RelativeLayout getFloatBtn();

    LinearLayout getFloatNumBase();

    TextView getFloatNumCurrent();

    TextView getFloatNumTotal();

    LinearLayout getFloatToTopBase();

    RelativeLayout getTitleFindLayout();

    TextView getTitleFindText();

    View getTitleFindIndicator();

    RelativeLayout getTitlePickedLayout();

    TextView getTitlePickedText();

    View getTitlePickedIndicator();

    StaggeredGridLayoutManager getLayoutManager();
}
