/*
 * Read-only holder of three strings with getters and no setters; callers must allow for null or
 * empty values.
 */
package com.telrilor.shoppingguide.page.index.home.bean;

/**
 * 首页配置：浮动广告（图、地址）与攻略入口地址，空时不显示
 */
public class HomeConfigBean {
    private String float_image;
    private String float_url;
    private String strategy_url;

    public String getFloat_image() {
        return float_image;
    }

    public String getFloat_url() {
        return float_url;
    }

    public String getStrategy_url() {
        return strategy_url;
    }
}
