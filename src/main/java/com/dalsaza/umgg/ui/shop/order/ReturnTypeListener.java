/*
 * Stores in the return activity's addressInfo which return type the dialog's radio group has
 * chosen: refund clears it, and return-goods copies in an address code.
 */
package com.dalsaza.umgg.ui.shop.order;

import android.text.TextUtils;
import android.widget.RadioGroup;

import com.dalsaza.umgg.R;
import com.umeng.analytics.MobclickAgent;

class ReturnTypeListener implements RadioGroup.OnCheckedChangeListener {
	
	final ReturnActionHandler parent;
	
	ReturnTypeListener(ReturnActionHandler parent){
		this.parent = parent;
	}
	
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.rb_refund:

			MobclickAgent.onEvent(parent.activity.getApplicationContext(), "1458");
			parent.activity.addressInfo = "";
			break;
		case R.id.rb_returngoods:
			MobclickAgent.onEvent(parent.activity.getApplicationContext(), "1459");
			// Nothing changes when addressCode is empty. Otherwise the first assignment is always
			// replaced below, so addressInfo ends up as returnAddress's code, or "" when that code
			// is empty.
			if (!TextUtils.isEmpty(parent.activity.addressCode)) {
				parent.activity.addressInfo = parent.activity.addressCode;
				if (!TextUtils.isEmpty(parent.activity.returnAddress.getAddressCode())) {
					parent.activity.addressInfo = parent.activity.returnAddress.getAddressCode();
				} else {
					parent.activity.addressInfo = "";
				}
			}
			
			break;
		default:
			break;
		}
	}
}
