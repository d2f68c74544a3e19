/*
 * Makes the shop preview WebView load each requested link itself and report the link as handled.
 */
package com.dalsaza.umgg.ui.shop.information;

import android.webkit.WebView;

import com.dalsaza.umgg.ui.frame.BaseWebView;

class SeeWebViewClient extends BaseWebView.BaseWebViewClient {
    final ShopSeeActivity activity;

    SeeWebViewClient(ShopSeeActivity activity, BaseWebView webView) {
        // The qualified super call is required because BaseWebViewClient is an inner class of
        // BaseWebView and must be bound to that instance.
        webView.super();
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);

        return true;
    }
}
