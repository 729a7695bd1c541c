/*
 * View contract for a home tab that shows a web column: host activity, refresh layout, web view,
 * page parameter, and loading and error layouts with a reload button.
 */
package com.telrilor.shoppingguide.page.index.home;

import android.app.Activity;
import android.widget.Button;
import android.widget.LinearLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.telrilor.shoppingguide.page.index.home.view.ExtendedWebView;

public interface HomeWebColumnView {
    Activity getHostActivity();

    SwipeToLoadLayout getSwipeToLoadLayout();

    ExtendedWebView getWebView();

    String getPageParam();

    LinearLayout getLoadingLayout();

    LinearLayout getErrorReloadLayout();

    Button getReloadButton();
}
