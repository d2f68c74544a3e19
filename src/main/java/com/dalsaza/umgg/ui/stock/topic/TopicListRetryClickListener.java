/*
 * Retry handler for a failed topic-list load. It re-requests the activity's current pageNo, which
 * is the page whose request failed.
 */
package com.dalsaza.umgg.ui.stock.topic;

import android.view.View;

class TopicListRetryClickListener implements View.OnClickListener {
	final TopicListActivity activity;

	TopicListRetryClickListener(TopicListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.requestTopicList(activity.pageNo + "");
	}
}
