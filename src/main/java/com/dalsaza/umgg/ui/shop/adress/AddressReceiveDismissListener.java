/*
 * Cancel-button handler that only closes AdressReceiveActivity's deleteDialog and sends no
 * request.
 */
package com.dalsaza.umgg.ui.shop.adress;

import android.view.View;

class AddressReceiveDismissListener implements View.OnClickListener {
	final AdressReceiveActivity activity;

	AddressReceiveDismissListener(AdressReceiveActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.deleteDialog.dismiss();
	}
}
