/*
 * Callbacks every MVP view offers its presenter for loading and error display.
 */
package com.dtk.lib_base.mvp;

public interface BaseView {
    void showLoading(String msg);

    void hideLoading();

    void onError(Throwable throwable);
}
