/*
 * Chrome client for the topic web view. baseWebView.super() binds this inner class to that view,
 * and it adds nothing beyond holding the activity.
 */
package com.dalsaza.umgg.ui.stock.topic;

import com.dalsaza.umgg.ui.frame.BaseWebView;

class TopicDetailWebChromeClient extends BaseWebView.BaseWebChromeClient {
	final TopicDetailActivity activity;

	TopicDetailWebChromeClient(TopicDetailActivity activity, BaseWebView baseWebView) {
		baseWebView.super();
		this.activity = activity;
	}
}
