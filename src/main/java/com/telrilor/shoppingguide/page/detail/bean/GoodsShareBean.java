/*
 * Gson-filled detail that GoodsDetailActivity uses for the poster; id is only ever set by
 * deserialization and has no getter.
 */
package com.telrilor.shoppingguide.page.detail.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 商品详情与分享海报：价格（券后价、原价、券额及其前缀文字）、平台（is_tmall 为 1 时天猫）、
 * 券截止时间（秒）、商品链接与图片
 */
public class GoodsShareBean implements Serializable {
    private String id;
    private String title;
    private String price;
    private String original_price;
    private String quan_price;
    private String goods_price_text;
    private String goods_price_type;
    private int is_tmall;
    private long goods_end_time;
    private String link;
    private ArrayList<String> pics;

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }

    public String getOriginal_price() {
        return original_price;
    }

    public String getQuan_price() {
        return quan_price;
    }

    public String getGoods_price_text() {
        return goods_price_text;
    }

    public String getGoods_price_type() {
        return goods_price_type;
    }

    public int getIs_tmall() {
        return is_tmall;
    }

    public long getGoods_end_time() {
        return goods_end_time;
    }

    public String getLink() {
        return link;
    }

    public ArrayList<String> getPics() {
        // Substitutes a fresh empty list when the field is null, so callers can call size without
        // a null check; items added to that fresh list are not stored.
        return pics == null ? new ArrayList<>() : pics;
    }
}
