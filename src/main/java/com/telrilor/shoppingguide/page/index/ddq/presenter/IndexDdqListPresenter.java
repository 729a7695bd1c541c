/*
 * Contract for the presenter of one ddq round's goods list: set up, load by type and update the
 * float button position.
 */
package com.telrilor.shoppingguide.page.index.ddq.presenter;

public interface IndexDdqListPresenter {
    void init();

    void loadData(int type);

    void updatePosition(int position);
}
