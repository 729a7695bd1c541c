/*
 * Holds a single process-wide home state string, replaced by setState.
 */
package com.telrilor.shoppingguide.cache.home;

/**
 * 首页状态缓存；"-1" 为首页视图已销毁
 */
public class HomeStateStore {
    private static String state = "-1";

    public static void setState(String newState) {
        state = newState;
    }
}
