/*
 * Read-only header data; sign_open, signed and msg_count are ints and not booleans, so callers
 * compare them with numbers, and hot_words holds Goods_Search_Hot_New rows.
 */
package com.telrilor.shoppingguide.page.index.home.bean;

import com.telrilor.shoppingguide.model.db.Goods_Search_Hot_New;

import java.util.List;

/**
 * 首页头部：热搜词，是否开放签到、今日是否已签到，未读消息数
 */
public class HomeHeaderBean {
    private List<Goods_Search_Hot_New> hot_words;
    private int sign_open;
    private int signed;
    private int msg_count;

    public List<Goods_Search_Hot_New> getHot_words() {
        return hot_words;
    }

    public int getSign_open() {
        return sign_open;
    }

    public int getSigned() {
        return signed;
    }

    public int getMsg_count() {
        return msg_count;
    }
}
