/*
 * JavaScript bridge registered on the topic web view. It holds the activity but ignores every
 * message, because notifyOnAndroid is empty.
 */
package com.dalsaza.umgg.ui.stock.topic;

import com.dalsaza.umgg.ui.frame.NotifyBridge;

class TopicDetailJsBridge extends NotifyBridge {

	final TopicDetailActivity activity;

	TopicDetailJsBridge(TopicDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void notifyOnAndroid(String json) {

	}

}
