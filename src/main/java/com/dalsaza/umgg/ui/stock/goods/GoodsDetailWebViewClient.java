/*
 * Web view client that loads every requested URL inside the same web view instead of leaving the
 * navigation to the default handling.
 */
package com.dalsaza.umgg.ui.stock.goods;

import android.webkit.WebView;

import com.dalsaza.umgg.ui.frame.BaseWebView;

class GoodsDetailWebViewClient extends BaseWebView.BaseWebViewClient {
    final GoodsDetailActivity activity;

    GoodsDetailWebViewClient(GoodsDetailActivity activity, BaseWebView webView) {
        webView.super();
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true marks the navigation as handled, because loadUrl has already been called
        // for it.
        view.loadUrl(url);
        return true;
    }
}
