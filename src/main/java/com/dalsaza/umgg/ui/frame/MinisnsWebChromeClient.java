/*
 * Chrome client bound to the given BaseWebView through webView.super(); it only holds the
 * MinisnsActivity.
 */
package com.dalsaza.umgg.ui.frame;

class MinisnsWebChromeClient extends BaseWebView.BaseWebChromeClient {

    final MinisnsActivity activity;

    MinisnsWebChromeClient(MinisnsActivity activity, BaseWebView webView) {
        webView.super();
        this.activity = activity;
    }
}
