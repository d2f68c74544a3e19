/*
 * Picking a row ends AdressReceiveActivity. The tapped Address is marked selected in the adapter
 * and returned to the caller as the returnAddress extra with RESULT_OK.
 */
package com.dalsaza.umgg.ui.shop.adress;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dalsaza.umgg.bean.Address;

class AddressReceiveItemClickListener implements AdapterView.OnItemClickListener {
	final AdressReceiveActivity activity;

	AddressReceiveItemClickListener(AdressReceiveActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		com.umeng.analytics.MobclickAgent.onEvent(activity.getApplicationContext(), "1470");
		// position indexes activity.addressList directly, so that list must hold the adapter's
		// rows in the same order.
		Address address = activity.addressList.get(position);
		activity.addressAdapter.setSelectedPosition(position);
		Intent data = new Intent();
		data.putExtra("returnAddress", address);
		activity.setResult(activity.RESULT_OK, data);
		activity.finish();
	}
}
