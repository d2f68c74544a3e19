/*
 * Cancel-button handler that only closes the address manager's shared addressDialog and sends no
 * request.
 */
package com.dalsaza.umgg.ui.shop.adress;

import android.view.View;

class AddressManagerDismissListener implements View.OnClickListener {
	final AddressManagerItemListener owner;

	AddressManagerDismissListener(AddressManagerItemListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.activity.addressDialog.dismiss();
	}
}
