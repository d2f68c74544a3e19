/*
 * Chrome client bound to the given BaseWebView through webView.super(); it holds the
 * CommonWebViewActivity but adds no behaviour.
 */
package com.dalsaza.umgg.ui.frame;

/**
 * 通用的WebChromeClient
 */
class CommonWebChromeClient extends BaseWebView.BaseWebChromeClient {

	final CommonWebViewActivity activity;

    CommonWebChromeClient(CommonWebViewActivity activity, BaseWebView webView) {

        webView.super();
        this.activity = activity;
    }
}
