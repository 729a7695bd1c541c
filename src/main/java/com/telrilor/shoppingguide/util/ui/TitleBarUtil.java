/*
 * In immersive mode, makes the status bar translucent and moves the title bar's content down by
 * the status bar's height; otherwise it changes nothing.
 */
package com.telrilor.shoppingguide.util.ui;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;

import com.telrilor.shoppingguide.util.common.DimenUtil;

/**
 * 标题栏：沉浸式时状态栏透明，标题栏让出状态栏的高度
 */
public class TitleBarUtil {

    public static void setTitleBar(Activity activity, View titleBar, boolean immersive) {
        if (immersive) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // Adds to the bar's current top padding, so calling this twice on the same bar pads it
            // twice.
            titleBar.setPadding(titleBar.getPaddingLeft(), titleBar.getPaddingTop() + DimenUtil.getStatusBarHeight(),
                    titleBar.getPaddingRight(), titleBar.getPaddingBottom());
        }
    }
}
