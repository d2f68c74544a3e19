/*
 * Keeps every navigation inside the same WebView: shouldOverrideUrlLoading loads the URL itself
 * and returns true, so no outside app is chosen.
 */
package com.dalsaza.umgg.ui.frame;

import android.webkit.WebView;

/**
 * 公版的webview加载的设置
 */
class CommonWebViewClient extends BaseWebView.BaseWebViewClient {

	final CommonWebViewActivity activity;

    CommonWebViewClient(CommonWebViewActivity activity, BaseWebView webView) {

        webView.super();
        this.activity = activity;
    }





    @Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {

		view.loadUrl(url);
		return true;

	}

}
