/*
 * Stores a login flag as a boolean in the private "user" shared preferences. It reads false until
 * signIn writes true, and nothing here clears it.
 */
package com.telrilor.shoppingguide.util.common;

import android.content.Context;

/**
 * 登录状态（保存在 user 偏好里）
 */
public class LoginChecker {
    private static final String PREFS = "user";
    private static final String KEY = "logged_in";

    public static boolean isLoggedIn(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(KEY, false);
    }

    public static void signIn(Context context) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(KEY, true).apply();
    }
}
