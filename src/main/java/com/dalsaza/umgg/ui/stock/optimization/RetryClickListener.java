/*
 * Retries the image writer's list request with the activity's current pageNumber as a string.
 */
package com.dalsaza.umgg.ui.stock.optimization;

import android.view.View;

class RetryClickListener implements View.OnClickListener {

	final ImageWriterShareActivity activity;

	RetryClickListener(ImageWriterShareActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.requestShareList(activity.pageNumber + "");
	}
}
