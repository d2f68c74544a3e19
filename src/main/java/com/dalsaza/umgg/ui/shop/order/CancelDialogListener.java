/*
 * Left-button handler of the shipment leave-confirmation dialog: it logs an analytics event and
 * dismisses the dialog, and the shipment screen stays open.
 */
package com.dalsaza.umgg.ui.shop.order;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

class CancelDialogListener implements View.OnClickListener{
	
	final ShipmentActivity activity;
	
	CancelDialogListener(ShipmentActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		MobclickAgent.onEvent(activity.getApplicationContext(), "1540");
		activity.dialog.dismiss();
		
	}
}
