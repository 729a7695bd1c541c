/*
 * Goods entry filled by Gson from its field names; prices stay raw strings, and
 * CollectPresenterImpl groups entries by id and is_invalid.
 */
package com.dtk.lib_base.entity.goods;

import java.io.Serializable;

/**
 * 商品：图、标题、券后价、原价、券额；is_invalid 为 1 时商品已失效
 */
public class NormGoodsBean implements Serializable {
    private String id;
    private String title;
    private String image;
    private String price;
    private String quan_price;
    /**
     * Compared against 1 exactly; any other value, including a missing key (0), counts as still
     * valid.
     */
    private int is_invalid;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getPrice() {
        return price;
    }

    public String getQuan_price() {
        return quan_price;
    }

    public int getIs_invalid() {
        return is_invalid;
    }
}
