/*
 * Confirm-button handler for the address manager's delete dialog. It clears the cached address
 * through PrefsUtil when the deleted entry is the default, then sends the delete request for its
 * code.
 */
package com.dalsaza.umgg.ui.shop.adress;

import android.view.View;

import com.dalsaza.umgg.util.cache.PrefsUtil;
import com.dalsaza.umgg.util.request.ApiRequests;

class AddressManagerDeleteListener implements View.OnClickListener {
	final AddressManagerItemListener owner;
	private final String isDefault;
	private final String addressCode;

	AddressManagerDeleteListener(AddressManagerItemListener owner, String isDefault, String addressCode) {
		this.owner = owner;
		this.isDefault = isDefault;
		this.addressCode = addressCode;
	}

	@Override
	public void onClick(View v) {
		// Only the exact string "1" counts as default, so a null or "0" value skips the cache
		// clear.
		if ("1".equals(isDefault)) {
			PrefsUtil.clearAddress(owner.activity);
		}
		ApiRequests.deleteAddress(owner.activity.getApplicationContext(), owner.activity, addressCode);
	}
}
