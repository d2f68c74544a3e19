/*
 * Opens the share view in a centered dialog, building the view on first use and reusing it after
 * that.
 */
package com.dalsaza.umgg.ui.stock.optimization;

import android.view.View;

import com.dalsaza.umgg.util.DialogUtil;
import com.umeng.analytics.MobclickAgent;

class ShowDialogClickListener implements View.OnClickListener {

	final ImageWriterShareActivity activity;

	ShowDialogClickListener(ImageWriterShareActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		MobclickAgent.onEvent(activity.activity, "1114");
		if (activity.shareView == null) {
			activity.createShareView();
		}
		// The dialog is kept on the activity so other code there can dismiss it later.
		activity.alertDialog = DialogUtil.showCenterDialog(activity.activity, activity.shareView);
	}

}
