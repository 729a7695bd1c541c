/*
 * Contract for the ddq page presenter: one loadData call that fetches the rounds.
 */
package com.telrilor.shoppingguide.page.index.ddq.presenter;

public interface IndexDdqPresenter {
    void loadData();
}
