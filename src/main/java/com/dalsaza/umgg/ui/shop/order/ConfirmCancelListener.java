/*
 * Right-button handler of the same leave-confirmation dialog: it logs an event, dismisses the
 * dialog and then finishes the shipment activity without sending a delivery request.
 */
package com.dalsaza.umgg.ui.shop.order;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

class ConfirmCancelListener implements View.OnClickListener{
	
	final ShipmentActivity activity;
	
	ConfirmCancelListener(ShipmentActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		MobclickAgent.onEvent(activity.getApplicationContext(), "1539");
		activity.dialog.dismiss();
		activity.finish();
	}
}
