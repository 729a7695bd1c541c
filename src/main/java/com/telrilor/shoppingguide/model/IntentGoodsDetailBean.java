/*
 * Serializable payload that GoodsDetailActivity reads from the intent extra under
 * Constants.INTENT_KEY_BEAN; it uses the id for the detail request and goodsName as the title.
 */
package com.telrilor.shoppingguide.model;

import java.io.Serializable;

/**
 * 打开商品详情所带的数据
 */
public class IntentGoodsDetailBean implements Serializable {
    private String id;
    private String image;
    private String goodsName;
    private String eventRoute;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setEventRoute(String eventRoute) {
        this.eventRoute = eventRoute;
    }
}
