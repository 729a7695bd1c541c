/*
 * Entry of the 9.9 page, used both for a navigation item and for a tab; its id tags goods
 * requests.
 */
package com.telrilor.shoppingguide.page.index.nine.bean;

/**
 * 9.9 页的导航入口或 Tab：id（商品列表的 tag）、标题、图片
 */
public class NineEntryBean {
    private String id;
    private String title;
    private String image;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }
}
