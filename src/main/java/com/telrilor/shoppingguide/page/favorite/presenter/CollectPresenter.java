/*
 * Contract for the collection screen: init wires the list once, then loadCollect runs for each
 * load type.
 */
package com.telrilor.shoppingguide.page.favorite.presenter;

public interface CollectPresenter {
    void init();

    void loadCollect(int type);
}
