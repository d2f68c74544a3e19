/*
 * Cancel-button handler that only closes EditAddressActivity's deleteDialog and sends no request.
 */
package com.dalsaza.umgg.ui.shop.adress;

import android.view.View;

class EditAddressDismissListener implements View.OnClickListener {
	final EditAddressActivity activity;

	EditAddressDismissListener(EditAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.deleteDialog.dismiss();
	}

}
