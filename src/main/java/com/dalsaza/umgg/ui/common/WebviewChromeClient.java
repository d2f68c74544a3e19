/*
 * Chrome client for WebviewActivity's WebView that adds nothing to BaseWebView's client except a
 * reference to the activity.
 */
package com.dalsaza.umgg.ui.common;

import com.dalsaza.umgg.ui.frame.BaseWebView;

class WebviewChromeClient extends BaseWebView.BaseWebChromeClient {
    final WebviewActivity activity;

    WebviewChromeClient(WebviewActivity activity, BaseWebView webView) {
        // BaseWebChromeClient is an inner class, so webView.super() makes the given view its
        // enclosing instance.
        webView.super();
        this.activity = activity;
    }
}
