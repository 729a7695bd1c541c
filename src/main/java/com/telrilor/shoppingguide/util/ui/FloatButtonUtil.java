/*
 * Updates a list's floating button from the current scroll position and item count. The button and
 * its two parts show only past SHOW_POSITION, and both labels are rewritten on every call.
 */
package com.telrilor.shoppingguide.util.ui;

import android.view.View;
import android.widget.TextView;

/**
 * 列表的浮动按钮：滚过 SHOW_POSITION 件后出现，显示「当前 / 总数」与回顶部
 */
public class FloatButtonUtil {
    public static final int SHOW_POSITION = 4;

    public static void update(View floatBtn, View numBase, View toTopBase, TextView current, TextView total,
                              int position, int count) {
        // Strictly greater: position 4 hides the button and position 5 shows it.
        boolean show = position > SHOW_POSITION;
        floatBtn.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        // The hidden button stays INVISIBLE and keeps its space, while the hidden parts become
        // GONE and drop out of layout.
        numBase.setVisibility(show ? View.VISIBLE : View.GONE);
        toTopBase.setVisibility(show ? View.VISIBLE : View.GONE);
        current.setText(String.valueOf(position));
        total.setText(String.valueOf(count));
    }
}
