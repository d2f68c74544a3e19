/*
 * Right-button handler of the onConfirmReceipt dialog, holding the order code captured when that
 * dialog was built. It logs an event and sends status "7" with empty trailing fields. The activity
 * gets the reply, and the dialog is not dismissed here.
 */
package com.dalsaza.umgg.ui.shop.order;

import android.view.View;

import com.dalsaza.umgg.ui.login.LoginHelper;
import com.dalsaza.umgg.util.request.ApiRequests;
import com.umeng.analytics.MobclickAgent;

class ReturnConfirmListener implements View.OnClickListener{
	
	final ReturnActionHandler parent;
	private final String orderCode;
	
	ReturnConfirmListener(ReturnActionHandler parent,String orderCode){
		this.parent = parent;
		this.orderCode = orderCode;
	}
	@Override
	public void onClick(View v) {
		MobclickAgent.onEvent(parent.activity.getApplicationContext(), "1465");
		ApiRequests.updateOrderStatus(parent.activity, parent.activity,
				orderCode, "7", LoginHelper
						.getShopCode(parent.activity), "", "");
	}
}
