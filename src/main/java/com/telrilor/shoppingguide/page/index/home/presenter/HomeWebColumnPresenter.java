/*
 * Shows a home column as a web page. init wires the reload button and a WebViewClient, and
 * loadData loads the view's page parameter as a URL. The loading layout, the swipe-refresh
 * indicator and the error layout are switched so that one state shows at a time. init must run
 * before loadData, or the page-finished and error callbacks that hide the loading layout are never
 * attached.
 */
package com.telrilor.shoppingguide.page.index.home.presenter;

import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.telrilor.shoppingguide.page.index.home.HomeWebColumnView;

/**
 * 首页网页栏目：在网页 View 里打开本页地址；加载中显示加载布局，出错显示错误布局（重新加载）
 */
public class HomeWebColumnPresenter implements HomeWebPresenter {
    private final HomeWebColumnView view;

    public HomeWebColumnPresenter(HomeWebColumnView view) {
        this.view = view;
    }

    @Override
    public void init() {
        view.getReloadButton().setOnClickListener(v -> loadData());
        view.getWebView().setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String url) {
                view.getLoadingLayout().setVisibility(View.GONE);
                view.getSwipeToLoadLayout().setRefreshing(false);
            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError error) {
                // Errors from sub-resources such as images or scripts are ignored. Only a failed
                // main document shows the error layout.
                if (request.isForMainFrame()) {
                    view.getLoadingLayout().setVisibility(View.GONE);
                    view.getSwipeToLoadLayout().setRefreshing(false);
                    view.getErrorReloadLayout().setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void loadData() {
        view.getErrorReloadLayout().setVisibility(View.GONE);
        // During a pull-to-refresh the swipe indicator already shows progress. The full loading
        // layout therefore appears only for a first load or a reload-button tap.
        if (!view.getSwipeToLoadLayout().isRefreshing()) {
            view.getLoadingLayout().setVisibility(View.VISIBLE);
        }
        view.getWebView().loadUrl(view.getPageParam());
    }
}
