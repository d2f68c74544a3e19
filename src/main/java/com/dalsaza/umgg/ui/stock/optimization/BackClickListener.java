/*
 * Handles the back button of the image writer share screen by logging an analytics event and
 * asking whether to give up editing instead of leaving at once.
 */
package com.dalsaza.umgg.ui.stock.optimization;

import android.view.View;

import com.dalsaza.umgg.R;
import com.umeng.analytics.MobclickAgent;

class BackClickListener implements View.OnClickListener {

	final ImageWriterShareActivity activity;

	BackClickListener(ImageWriterShareActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		MobclickAgent.onEvent(activity.activity, "1137");
		// The "back" action makes DismissClickListener finish the screen when this dialog is
		// dismissed.
		activity.showGiveUpDialog(activity.getResources().getString(R.string.sure_or_not_edit), (String) null, "back", 1);
	}
}
