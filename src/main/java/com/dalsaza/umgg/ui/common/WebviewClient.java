/*
 * WebView client for WebviewActivity that keeps every navigation inside the same WebView.
 */
package com.dalsaza.umgg.ui.common;

import android.webkit.WebView;

import com.dalsaza.umgg.ui.frame.BaseWebView;

class WebviewClient extends BaseWebView.BaseWebViewClient {
    final WebviewActivity activity;


    WebviewClient(WebviewActivity activity, BaseWebView webView) {
        webView.super();
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // The URL is loaded into this view and true is returned, so links open here instead of
        // going to another app.
        view.loadUrl(url);
        return true;
    }
}
