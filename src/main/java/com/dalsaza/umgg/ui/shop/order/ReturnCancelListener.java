/*
 * Left-button handler of the onConfirmReceipt dialog: it logs an analytics event and dismisses
 * loadingDialog without sending any status update.
 */
package com.dalsaza.umgg.ui.shop.order;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

class ReturnCancelListener implements View.OnClickListener{
	
	final ReturnActionHandler parent;
	
	ReturnCancelListener(ReturnActionHandler parent){
		this.parent = parent;
	}

	@Override
	public void onClick(View v) {
		MobclickAgent.onEvent(parent.activity.getApplicationContext(), "1466");
		parent.activity.loadingDialog.dismiss();
	}
}
