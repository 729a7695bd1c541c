/*
 * Stand-in for the swipe-to-load library's refresh listener under its plain name; the layout calls
 * it through the shrunk j_().
 */
package com.aspsine.swipetoloadlayout;

public interface OnRefreshListener extends b_2 {
    void onRefresh();

    @Override
    default void j_() {
        onRefresh();
    }
}
