/*
 * Search page on the plain layout: it reads the hot word that SearchRouter put under
 * "intent_hot_word" and shows its name in the text view.
 */
package com.telrilor.shoppingguide.page.search;

import com.telrilor.shoppingguide.model.db.Goods_Search_Hot_New;
import com.telrilor.shoppingguide.ui.activity.base.PlainActivity;

/**
 * 搜索：显示带来的热搜词
 */
public class SearchActivity extends PlainActivity {
    @Override
    protected String getTitleText() {
        return "搜索";
    }

    @Override
    protected void initContent() {
        Goods_Search_Hot_New word = (Goods_Search_Hot_New) mIntent.getSerializableExtra("intent_hot_word");
        // A missing extra, or a word without a name, shows empty text.
        textView.setText(word == null || word.getName() == null ? "" : word.getName());
    }
}
