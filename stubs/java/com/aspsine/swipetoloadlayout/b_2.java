/*
 * Stand-in for the swipe-to-load library's refresh listener under its shrunk name: j_() is
 * onRefresh().
 */
package com.aspsine.swipetoloadlayout;

public interface b_2 {
    void j_();
}
