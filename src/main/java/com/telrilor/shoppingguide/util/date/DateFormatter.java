/*
 * Turns epoch milliseconds into a month or a day, using a fresh default Calendar on each call.
 */
package com.telrilor.shoppingguide.util.date;

import java.util.Calendar;

/**
 * 毫秒时间的月（1 至 12）与日，按本机时区
 */
public class DateFormatter {

    public static int getMonth(long millis) {
        // Calendar.MONTH is zero-based, so January's 0 becomes 1.
        return calendar(millis).get(Calendar.MONTH) + 1;
    }

    public static int getDay(long millis) {
        return calendar(millis).get(Calendar.DAY_OF_MONTH);
    }

    private static Calendar calendar(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return calendar;
    }
}
