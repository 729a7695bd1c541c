/*
 * nine/page response: navigation entries and tabs, returned as held, without copies or null
 * checks.
 */
package com.telrilor.shoppingguide.page.index.nine.bean;

import java.util.List;

/**
 * 9.9 页：导航入口与 Tab
 */
public class NinePageBean {
    private List<NineEntryBean> navigation;
    private List<NineEntryBean> tabs;

    public List<NineEntryBean> getNavigation() {
        return navigation;
    }

    public List<NineEntryBean> getTabs() {
        return tabs;
    }
}
