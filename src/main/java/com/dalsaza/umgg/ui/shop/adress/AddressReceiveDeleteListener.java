/*
 * Confirm handler for AdressReceiveActivity's delete dialog. If the given Address is the default,
 * it clears the cached address, then requests deletion of addressCode with the activity as both
 * context and callback.
 */
package com.dalsaza.umgg.ui.shop.adress;

import android.view.View;

import com.dalsaza.umgg.bean.Address;
import com.dalsaza.umgg.util.cache.PrefsUtil;
import com.dalsaza.umgg.util.request.ApiRequests;

class AddressReceiveDeleteListener implements View.OnClickListener {
	final AdressReceiveActivity activity;
	private final Address address;
	private final String addressCode;

	AddressReceiveDeleteListener(AdressReceiveActivity activity, Address address, String addressCode) {
		this.activity = activity;
		this.address = address;
		this.addressCode = addressCode;
	}

	@Override
	public void onClick(View v) {
		// The default check reads the Address object, while the request uses the separately passed
		// addressCode, so callers must pass values that belong to the same entry.
		if ("1".equals(address.getIsDefault())) {
			PrefsUtil.clearAddress(activity);
		}
		ApiRequests.deleteAddress(activity, activity, addressCode);
	}
}
