/*
 * Starts SearchActivity with the source, event route and hot word as extras. SearchActivity reads
 * the word back from "intent_hot_word", so that key must stay the same in both places. hotWord may
 * be null, in which case the page shows empty text.
 */
package com.telrilor.shoppingguide.util.intent;

import android.app.Activity;
import android.content.Intent;

import com.telrilor.shoppingguide.model.db.Goods_Search_Hot_New;
import com.telrilor.shoppingguide.page.search.SearchActivity;

/**
 * 打开搜索页，带上来源、源路径与热搜词
 */
public class SearchRouter {

    public static void startSearch(Activity activity, String from, String eventRoute, Goods_Search_Hot_New hotWord) {
        Intent intent = new Intent(activity, SearchActivity.class);
        intent.putExtra("intent_from", from);
        intent.putExtra("intent_event_route", eventRoute);
        intent.putExtra("intent_hot_word", hotWord);
        activity.startActivity(intent);
    }
}
