/*
 * Click handler that reports an analytics event against SetPasswordActivity and then finishes that
 * activity.
 */
package com.dalsaza.umgg.ui.login;

import android.view.View;

class FinishClickListener implements View.OnClickListener {

	final SetPasswordActivity activity;

	FinishClickListener(SetPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		com.umeng.analytics.MobclickAgent.onEvent(activity, "1504");
		activity.finish();
	}
}
