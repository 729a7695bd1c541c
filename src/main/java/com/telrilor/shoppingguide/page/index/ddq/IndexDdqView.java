/*
 * Contract that IndexDdqNewFragment fulfils for its presenter: the activity, a fragment manager
 * for the pages, the tab background, the indicator, the view pager, and the loading and
 * error-reload views.
 */
package com.telrilor.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.support.v4.app.FragmentManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.telrilor.shoppingguide.ui.widget.HackyViewPager;
import com.telrilor.shoppingguide.ui.widget.recycler.RecyclerIndicatorView;

public interface IndexDdqView {
    Activity getActivity();

    FragmentManager getFragmentManager();

    RelativeLayout getTabBackgroundLayout();

    RecyclerIndicatorView getIndicatorView();

    HackyViewPager getViewPager();

    LinearLayout getLoadingLayout();

    LinearLayout getErrorReloadLayout();

    Button getErrorReloadButton();
}
