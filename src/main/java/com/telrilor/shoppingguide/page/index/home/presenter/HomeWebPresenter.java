/*
 * Contract for a web-column presenter: call init once to wire the views, then call loadData to
 * load or reload.
 */
package com.telrilor.shoppingguide.page.index.home.presenter;

public interface HomeWebPresenter {
    void init();

    void loadData();
}
