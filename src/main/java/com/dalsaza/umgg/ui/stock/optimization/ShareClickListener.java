/*
 * Handles a choice in the bottom share dialog by reporting that share action to the server,
 * logging an analytics event and closing the dialog.
 */
package com.dalsaza.umgg.ui.stock.optimization;

import android.view.View;

import com.dalsaza.umgg.ui.view.dialog.BottomTextDialog;
import com.dalsaza.umgg.util.request.ApiRequests;
import com.umeng.analytics.MobclickAgent;

class ShareClickListener implements View.OnClickListener {


	final ImageWriterShareActivity activity;
	private final BottomTextDialog dialog;
	private final String action;

	ShareClickListener(ImageWriterShareActivity activity, String action, BottomTextDialog dialog) {
		this.activity = activity;
		this.action = action;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// The activity is passed as the callback, so it receives the report response.
		ApiRequests.reportOptShare(action, activity, activity.activity);
		MobclickAgent.onEvent(activity.activity, "1127");
		dialog.dismiss();
	}
}
