/*
 * Chrome client bound to the given web view through the qualified inner-class super call, storing
 * the activity and nothing else.
 */
package com.dalsaza.umgg.ui.stock.goods;

import com.dalsaza.umgg.ui.frame.BaseWebView;

class GoodsDetailWebChromeClient extends BaseWebView.BaseWebChromeClient {
    final GoodsDetailActivity activity;

    GoodsDetailWebChromeClient(GoodsDetailActivity activity, BaseWebView webView) {
        webView.super();
        this.activity = activity;
    }
}
