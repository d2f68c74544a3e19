/*
 * Click handler that reports an analytics event in the context of SetPasswordActivity and then
 * dismisses the dialog wrapped by the given CenterTextDialog.
 */
package com.dalsaza.umgg.ui.login;

import android.view.View;

import com.dalsaza.umgg.ui.view.dialog.CenterTextDialog;

class DialogDismissListener implements View.OnClickListener {

	final SetPasswordActivity activity;
	private final CenterTextDialog dialog;

	DialogDismissListener(SetPasswordActivity activity, CenterTextDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		com.umeng.analytics.MobclickAgent.onEvent(activity, "1503");
		dialog.getDialog().dismiss();
	}
}
