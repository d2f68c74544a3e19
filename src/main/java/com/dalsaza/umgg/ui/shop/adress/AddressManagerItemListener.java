/*
 * Handles row actions from AddressAdapter on behalf of AddressManagerActivity, and each action
 * first logs an analytics event. onSetDefault opens EditAddressActivity for the row under request
 * code 9. onUpdateResult builds a confirmation dialog whose cancel and confirm buttons use the
 * manager's dismiss and delete listeners. onDelete resends the row's stored fields through the
 * change-address request. Results arrive at the activity, which is both the context and the
 * request callback.
 */
package com.dalsaza.umgg.ui.shop.adress;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.dalsaza.umgg.R;
import com.dalsaza.umgg.adapter.AddressAdapter;
import com.dalsaza.umgg.bean.Address;
import com.dalsaza.umgg.util.request.ApiRequests;

class AddressManagerItemListener implements AddressAdapter.AddressActionListener {
	final AddressManagerActivity activity;

	AddressManagerItemListener(AddressManagerActivity activity) {
		this.activity = activity;
	}

	/**
	 * Passes the whole Address as the selectAddress extra, which EditAddressActivity reads to fill
	 * its form.
	 */
	@Override
	public void onSetDefault(Address address) {
		com.umeng.analytics.MobclickAgent.onEvent(activity.getApplicationContext(), "1487");
		Intent intentUpdate = new Intent();
		intentUpdate.setClass(activity, EditAddressActivity.class);
		intentUpdate.putExtra("selectAddress", address);
		activity.startActivityForResult(intentUpdate, 9);
	}

	@Override
	public void onUpdateResult(final String addressCode, final String isDefault) {
		com.umeng.analytics.MobclickAgent.onEvent(activity.getApplicationContext(), "1486");
		LayoutInflater inflater = LayoutInflater.from(activity.getApplicationContext());
		View dialogView = inflater.inflate(R.layout.dialog_delete_address, null, false);
		activity.initDialog(dialogView);
		activity.addressDialog.setLeftListener(new AddressManagerDismissListener(this));
		activity.addressDialog.setRightText("确认");
		// The delete listener keeps this row's isDefault and addressCode, so the confirm click
		// acts on the row that opened the dialog.
		activity.addressDialog.setRightListener(new AddressManagerDeleteListener(this, isDefault, addressCode));
		activity.addressDialog.show();
	}

	@Override
	public void onDelete(Address address) {
		com.umeng.analytics.MobclickAgent.onEvent(activity.getApplicationContext(), "1488");
		ApiRequests.changeAddress(activity.getApplicationContext(), activity, address.getAddressCode(), address.getName(),
				address.getPhone(), address.getProvinceCode(), address.getCityCode(), address.getAreaCode(),
				address.getAddress(), address.getZipCode(), address.getIsDefault());
	}

}
