/*
 * Pixel helpers that read the system display metrics and system resources.
 */
package com.telrilor.shoppingguide.util.common;

import android.content.res.Resources;

/**
 * 尺寸工具：dp 转 px，状态栏高度
 */
public class DimenUtil {

    public static int dp2px(double dp) {
        // Adding 0.5 before truncating rounds the result; for example, 10 dp at density 2.75 gives
        // 27.5 + 0.5, which becomes 28 px.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5);
    }

    public static int getStatusBarHeight() {
        Resources resources = Resources.getSystem();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
