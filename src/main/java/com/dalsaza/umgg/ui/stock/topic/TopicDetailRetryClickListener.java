/*
 * Retry handler for a failed goods-list load. It re-requests the activity's current pageNo, which
 * still points at the page that failed.
 */
package com.dalsaza.umgg.ui.stock.topic;

import android.view.View;

class TopicDetailRetryClickListener implements View.OnClickListener {
	final TopicDetailActivity activity;

	TopicDetailRetryClickListener(TopicDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.requestGoodsList(activity.pageNo + "");
	}
}
