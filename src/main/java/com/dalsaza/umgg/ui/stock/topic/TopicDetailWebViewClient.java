/*
 * Web view client bound to the given BaseWebView. It loads every URL the page navigates to in the
 * same view and returns true, so the web view's default handling is skipped.
 */
package com.dalsaza.umgg.ui.stock.topic;

import android.webkit.WebView;

import com.dalsaza.umgg.ui.frame.BaseWebView;

class TopicDetailWebViewClient extends BaseWebView.BaseWebViewClient {
	final TopicDetailActivity activity;

	TopicDetailWebViewClient(TopicDetailActivity activity, BaseWebView baseWebView) {
		baseWebView.super();
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}
}
