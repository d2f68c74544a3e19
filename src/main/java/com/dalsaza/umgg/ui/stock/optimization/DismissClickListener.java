/*
 * Closes the shared dialog on ImageWriterShareActivity, then either just unselects the select view
 * or logs an event and finishes the screen.
 */
package com.dalsaza.umgg.ui.stock.optimization;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

class DismissClickListener implements View.OnClickListener {

	final ImageWriterShareActivity activity;
	private final String action;

	DismissClickListener(ImageWriterShareActivity activity, String action) {
		this.activity = activity;
		this.action = action;
	}

	@Override
	public void onClick(View v) {
		activity.commonDialog.getDialog().dismiss();
		// The "select" action only undoes the selection and keeps the screen open; any other
		// action leaves.
		if ("select".equals(action)) {
			activity.selectView.setSelected(false);
		} else {
			MobclickAgent.onEvent(activity.activity, "1038");
			activity.finish();
		}
	}
}
