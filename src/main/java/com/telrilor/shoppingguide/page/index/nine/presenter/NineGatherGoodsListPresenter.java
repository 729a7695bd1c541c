/*
 * Contract for one 9.9 goods list: call initGoodsList once, then loadGoodsList with a load type.
 */
package com.telrilor.shoppingguide.page.index.nine.presenter;

public interface NineGatherGoodsListPresenter {
    void initGoodsList();

    void loadGoodsList(int type);
}
