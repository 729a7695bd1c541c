package com.telrilor.shoppingguide.util.stat.event.route;

import android.content.Context;
import android.text.TextUtils;

import com.telrilor.shoppingguide.util.common.LogUtil;

/**
 * 事件统计与源路径。The upload goes to the statistics service, which can't be had here: each event
 * is logged. The route strings are the app's own.
 */
public class EventTracker {

    public static void trackEvent(Context context, String action, String label, String source, String category, String extra) {
        LogUtil.info("EventTracker-->" + action + "|" + label + "|" + source + "|" + category + "|" + extra);
    }

    /**
     * 源路径：在 route 后接上 node，以 "/" 分隔；fromStart 时从 node 重新开始。
     */
    public static String buildEventRoute(boolean fromStart, String route, String node) {
        String next = node == null ? "" : node;
        if (fromStart || TextUtils.isEmpty(route)) {
            return next;
        }
        return TextUtils.isEmpty(next) ? route : route + "/" + next;
    }
}
