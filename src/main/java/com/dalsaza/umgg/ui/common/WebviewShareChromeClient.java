/*
 * Chrome client for WebviewShareActivity's WebView that adds nothing to BaseWebView's client
 * except a reference to the activity.
 */
package com.dalsaza.umgg.ui.common;

import com.dalsaza.umgg.ui.frame.BaseWebView;

class WebviewShareChromeClient extends BaseWebView.BaseWebChromeClient {
    final WebviewShareActivity activity;

    WebviewShareChromeClient(WebviewShareActivity activity, BaseWebView webView) {
        // The base class is an inner class of BaseWebView, so webView.super() binds this client to
        // the given view.
        webView.super();
        this.activity = activity;
    }

}
