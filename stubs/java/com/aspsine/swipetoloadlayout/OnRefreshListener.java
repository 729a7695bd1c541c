/*
 * Stand-in for the swipe-to-load library's refresh listener: the layout calls onRefresh() when a
 * pull starts a refresh.
 */
package com.aspsine.swipetoloadlayout;

public interface OnRefreshListener {
    void onRefresh();
}
