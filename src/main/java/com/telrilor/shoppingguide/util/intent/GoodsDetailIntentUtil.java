/*
 * Opens GoodsDetailActivity with an IntentGoodsDetailBean stored under Constants.INTENT_KEY_BEAN.
 * The goods-list overload builds that bean from a NormGoodsBean and then delegates to the bean
 * overload.
 */
package com.telrilor.shoppingguide.util.intent;

import android.content.Context;
import android.content.Intent;

import com.dtk.lib_base.Constants;
import com.dtk.lib_base.entity.goods.NormGoodsBean;
import com.telrilor.shoppingguide.model.IntentGoodsDetailBean;
import com.telrilor.shoppingguide.page.detail.GoodsDetailActivity;

/**
 * 打开商品详情
 */
public class GoodsDetailIntentUtil {

    public static void startGoodsDetail(Context context, IntentGoodsDetailBean bean) {
        Intent intent = new Intent(context, GoodsDetailActivity.class);
        intent.putExtra(Constants.INTENT_KEY_BEAN, bean);
        // No new-task flag is added, so the context passed in should be an Activity.
        context.startActivity(intent);
    }

    /**
     * 商品列表的一行：带上商品的 id、图与标题及源路径
     */
    public static void startGoodsDetail(Context context, NormGoodsBean goods, String eventRoute) {
        IntentGoodsDetailBean bean = new IntentGoodsDetailBean();
        bean.setId(goods.getId());
        bean.setImage(goods.getImage());
        bean.setGoodsName(goods.getTitle());
        bean.setEventRoute(eventRoute);
        startGoodsDetail(context, bean);
    }
}
