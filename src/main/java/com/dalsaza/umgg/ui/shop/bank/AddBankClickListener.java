/*
 * Handles the add-bank button of the bank manager screen: it logs an analytics event, then opens
 * the add-bank screen for a result if the user is logged in, and otherwise starts login.
 */
package com.dalsaza.umgg.ui.shop.bank;

import android.content.Intent;
import android.view.View;

import com.dalsaza.umgg.ui.login.LoginHelper;
import com.umeng.analytics.MobclickAgent;

class AddBankClickListener implements View.OnClickListener {
	final ManagerBankActivity activity;
	AddBankClickListener(ManagerBankActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View view) {
		MobclickAgent.onEvent(activity.getApplicationContext(), "1564");
		Intent intent = new Intent();
		intent.setClass(activity, AddBankActivity.class);
		// The extras mark the launch as coming from the manager screen and carry the activity's
		// current bank username.
		intent.putExtra("managerfrom", "1");
		intent.putExtra("bankusername", activity.bankUsername);
		if (LoginHelper.isLoggedIn(activity)) {
			activity.startActivityForResult(intent, 1038);
		} else {
			LoginHelper.startLogin(activity);
		}
	}
}
