/*
 * Only the web type has a named constant, so compare getType against TYPE_WEB and not against the
 * number 2.
 */
package com.telrilor.shoppingguide.page.index.home.bean;

/**
 * 首页 Tab：type 1 为精选商品页，2 为网页栏目（url）
 */
public class HomeCategoryBean {
    public static final int TYPE_WEB = 2;
    private String id;
    private String name;
    private int type;
    private String url;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }
}
