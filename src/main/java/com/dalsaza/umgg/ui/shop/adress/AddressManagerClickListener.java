/*
 * Click handler that makes AddressManagerActivity run its initAfterData again each time the bound
 * view is clicked.
 */
package com.dalsaza.umgg.ui.shop.adress;

import android.view.View;


class AddressManagerClickListener implements View.OnClickListener {
	final AddressManagerActivity activity;

	AddressManagerClickListener(AddressManagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.initAfterData();
	}
}
