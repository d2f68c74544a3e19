/*
 * Click handler that opens the bill screen for a logged-in user and starts the login flow
 * otherwise.
 */
package com.dalsaza.umgg.ui.shop.money;

import android.content.Intent;
import android.view.View;

import com.dalsaza.umgg.ui.login.LoginHelper;
import com.dalsaza.umgg.ui.shop.bill.BillActivity;

class BillClickListener implements View.OnClickListener {
	final MoneyManagerActivity activity;

	BillClickListener(MoneyManagerActivity ma) {
		this.activity = ma;
	}

	@Override
	public void onClick(View arg0) {
		Intent intent = new Intent();
		// Uses the plain Activity field that MoneyManagerActivity.initListeners assigns before it
		// constructs this listener.
		intent.setClass(activity.activity, BillActivity.class);
		if (LoginHelper.isLoggedIn(activity.activity)) {
			activity.startActivity(intent);
		} else {
			LoginHelper.startLogin(activity.activity);
		}
	}
}
