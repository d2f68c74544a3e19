/*
 * Forwards a click on an address row to the adapter's listener as a request to make that address
 * the default, and does nothing while that listener is unset.
 */
package com.dalsaza.umgg.adapter;

import android.view.View;

import com.dalsaza.umgg.bean.Address;

class AddressClickListener implements View.OnClickListener {
	final AddressAdapter listener;
	private final Address address;

	AddressClickListener(AddressAdapter adapter, Address address) {
		this.listener = adapter;
		this.address = address;
	}

	@Override
	public void onClick(View view) {
		if (this.listener.listener != null) {
			this.listener.listener.onSetDefault(this.address);
		}

	}
}
