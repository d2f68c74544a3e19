/*
 * Chrome client for the story page: an inner-class subclass bound to the given web view. It keeps
 * a reference to the activity and adds no behaviour of its own.
 */
package com.dalsaza.umgg.ui.stock.brand;

import com.dalsaza.umgg.ui.frame.BaseWebView;

class BrandStoryWebChromeClient extends BaseWebView.BaseWebChromeClient {

    final BrandStoryActivity activity;

    BrandStoryWebChromeClient(BrandStoryActivity activity, BaseWebView webView) {
        // The qualified super call is required because BaseWebChromeClient is an inner class of
        // BaseWebView and needs an enclosing instance.
        webView.super();
        this.activity = activity;
    }

}
