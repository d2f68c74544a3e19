/*
 * Chrome client for the shop preview WebView. It is bound to the view through webView.super(),
 * keeps its activity, and adds no behavior.
 */
package com.dalsaza.umgg.ui.shop.information;

import com.dalsaza.umgg.ui.frame.BaseWebView;

class SeeWebViewHelper extends BaseWebView.BaseWebChromeClient {
    final ShopSeeActivity activity;

    SeeWebViewHelper(ShopSeeActivity activity, BaseWebView webView) {
        webView.super();
        this.activity = activity;
    }
}
