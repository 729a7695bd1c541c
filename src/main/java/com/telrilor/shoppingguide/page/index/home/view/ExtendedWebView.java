/*
 * WebView for column pages that turns on JavaScript and DOM storage; the XML-inflation constructor
 * is the only one.
 */
package com.telrilor.shoppingguide.page.index.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * 栏目网页：开启 JavaScript 与 DOM 存储
 */
public class ExtendedWebView extends WebView {
    public ExtendedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
    }
}
