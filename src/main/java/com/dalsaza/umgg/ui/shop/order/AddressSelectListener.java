/*
 * Opens the receiving-address picker for the return dialog and passes the activity's current
 * address code to it. Every branch starts the picker for result with request code 100, so the
 * chosen address comes back to the return activity.
 */
package com.dalsaza.umgg.ui.shop.order;

import android.content.Intent;
import android.view.View;

import com.dalsaza.umgg.ui.shop.adress.AdressReceiveActivity;
import com.umeng.analytics.MobclickAgent;

class AddressSelectListener implements View.OnClickListener {
	
	final ReturnActionHandler parent;
	
	AddressSelectListener(ReturnActionHandler parent){
		this.parent = parent;
	}

	@Override
	public void onClick(View v) {
		MobclickAgent.onEvent(parent.activity.getApplicationContext(), "1460");
		Intent intent = new Intent();
		intent.setClass(parent.activity, AdressReceiveActivity.class);
		// With no addressCode, the picker gets no extra. When returnAddressCode is also set, it
		// replaces addressCode on the activity itself as well as in the extra, so later clicks
		// keep sending the newer code.
		if (parent.activity.addressCode != null) {
			intent.putExtra("addressCode", parent.activity.addressCode);
			if (parent.activity.returnAddressCode != null) {
				parent.activity.addressCode = parent.activity.returnAddressCode;
				intent.putExtra("addressCode", parent.activity.addressCode);
				parent.activity.startActivityForResult(intent, 100);
			}else{
				parent.activity.startActivityForResult(intent, 100);
			}
		}else{
			parent.activity.startActivityForResult(intent, 100);
		}
	}
}
