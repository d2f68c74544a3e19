/*
 * Confirm handler for EditAddressActivity's delete dialog. It sends a delete request for the
 * activity's addressCode, and the activity's response handler then closes the dialog and the
 * screen.
 */
package com.dalsaza.umgg.ui.shop.adress;

import android.view.View;

import com.dalsaza.umgg.util.request.ApiRequests;

class EditAddressDeleteListener implements View.OnClickListener {
	final EditAddressActivity activity;

	EditAddressDeleteListener(EditAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ApiRequests.deleteAddress(activity.getApplicationContext(), activity, activity.addressCode);
	}
}
