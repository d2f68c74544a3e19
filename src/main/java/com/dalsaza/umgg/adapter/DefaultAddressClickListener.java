/*
 * Makes the tapped address the default in AddressAdapter's list and redraws the list.
 */
package com.dalsaza.umgg.adapter;

import android.view.View;

import com.dalsaza.umgg.bean.Address;

class DefaultAddressClickListener implements View.OnClickListener {

	private final int position;
	private final Address address;
	final AddressAdapter adapter;

	DefaultAddressClickListener(AddressAdapter addressAdapter, int position,
			Address address) {
		adapter = addressAdapter;
		this.position = position;
		this.address = address;
	}

	@Override
	public void onClick(View v) {
		// Every item is reset to "0" first so that only the entry at position ends with "1"; the
		// chosen address is then handed to the listener's onDelete callback.
		for (int i = 0; i < adapter.items.size(); i++) {
			adapter.items.get(i).setIsDefault("0");
		}
		adapter.items.get(position).setIsDefault("1");

		if (null != adapter.listener) {
			adapter.listener.onDelete(address);
		}
		adapter.notifyDataSetChanged();
	}
}
