/*
 * Opens EditAddressActivity for an address tapped in AddressPickAdapter. It logs an analytics
 * event, passes the address as the selectAddress extra that the editor reads, and starts it for a
 * result under request code 555.
 */
package com.dalsaza.umgg.ui.shop.adress;

import android.content.Intent;

import com.dalsaza.umgg.adapter.AddressPickAdapter;
import com.dalsaza.umgg.bean.Address;

class AddressReceiveEditListener implements AddressPickAdapter.OnAddressClickListener {
	final AdressReceiveActivity activity;

	AddressReceiveEditListener(AdressReceiveActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAddressClick(Address address) {
		com.umeng.analytics.MobclickAgent.onEvent(activity.getApplicationContext(), "1469");
		Intent intent = new Intent();
		intent.putExtra("selectAddress", address);
		intent.setClass(activity, EditAddressActivity.class);
		activity.startActivityForResult(intent, 555);
	}
}
