package com.telrilor.shoppingguide.util.track;

import android.content.Context;

import com.telrilor.shoppingguide.util.common.LogUtil;

/**
 * 页面统计。Stand-in for the statistics service, which can't be had here: each event is logged.
 */
public class ActionTracker {

    public static void trackPageShow(Context context, String pageName) {
        LogUtil.info("ActionTracker-page-->" + pageName);
    }

    public static void trackEvent(Context context, String eventId, String label, String pageName, String pageId) {
        LogUtil.info("ActionTracker-event-->" + eventId + "|" + label + "|" + pageName + "|" + pageId);
    }
}
