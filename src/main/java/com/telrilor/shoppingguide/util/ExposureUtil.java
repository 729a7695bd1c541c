/*
 * Records which list rows were exposed, per source. collectExposure builds one record for each row
 * from 0 to the last visible row and queues it under the source in PENDING. A record is queued
 * only the first time its source and record pair enters SEEN. uploadExposure logs a queued list
 * and empties it. Nothing here clears SEEN, so a row is queued at most once while the class stays
 * loaded.
 */
package com.telrilor.shoppingguide.util;

import android.support.v7.widget.RecyclerView;

import com.telrilor.shoppingguide.util.common.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 曝光统计：记下列表里看到过的行（每行一次），上报时交给统计服务。
 * The statistics service can't be had here: the upload is logged.
 */
public class ExposureUtil {
    private static final Map<String, List<String>> PENDING = new HashMap<>();
    private static final Set<String> SEEN = new HashSet<>();

    /**
     * 待上报的曝光记录（按来源）
     */
    public static List<String> getRecords(String source) {
        List<String> records = PENDING.get(source);
        if (records == null) {
            records = new ArrayList<>();
            PENDING.put(source, records);
        }
        return records;
    }

    /**
     * 记下第 0 行至可见的最后一行（至多到第 itemCount - 1 行，末尾提示不算）中尚未记过的行：页面|模块|分类|行/总行数
     */
    public static void collectExposure(int lastVisibleItemPosition, String itemCount, int initExposureCount, String page,
                                       String module, String category, String source, RecyclerView list) {
        // This caps at itemCount - 1; for example, a last visible position of 12 with itemCount
        // "10" records rows 0 to 9. itemCount must parse as an integer, or NumberFormatException
        // is thrown.
        int last = Math.min(lastVisibleItemPosition, Integer.parseInt(itemCount) - 1);
        for (int position = 0; position <= last; position++) {
            String record = page + "|" + module + "|" + category + "|" + position + "/" + itemCount;
            if (SEEN.add(source + "|" + record)) {
                getRecords(source).add(record);
            }
        }
    }

    public static void uploadExposure(int type, List<String> records, String source) {
        if (!records.isEmpty()) {
            LogUtil.info("ExposureUtil-upload-->" + type + "|" + source + "|" + records);
            records.clear();
        }
    }
}
