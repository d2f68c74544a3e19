/*
 * Right-button handler of the text-input dialog built in onAgreeReturn. It sends status "3" for
 * its order, with the typed text as the content field.
 */
package com.dalsaza.umgg.ui.shop.order;

import android.view.View;
import android.widget.EditText;

import com.dalsaza.umgg.ui.login.LoginHelper;
import com.dalsaza.umgg.util.request.ApiRequests;
import com.umeng.analytics.MobclickAgent;

class RefuseConfirmListener implements View.OnClickListener {
	
	final ReturnActionHandler parent;
	private final EditText refuseInput;
	private final String orderCode;
	
	RefuseConfirmListener(ReturnActionHandler parent,EditText refuseInput,String orderCode){
		this.parent = parent;
		this.refuseInput = refuseInput;
		this.orderCode = orderCode;
	}

	@Override
	public void onClick(View v) {
		// The text is read at tap time, so whatever was typed up to then is sent, including an
		// empty string.
		String content = refuseInput.getText().toString();
		MobclickAgent.onEvent(parent.activity.getApplicationContext(), "1398");
		// The activity receives the reply, and this handler does not dismiss the dialog itself.
		ApiRequests.updateOrderStatus(parent.activity.getApplicationContext(),
				parent.activity, orderCode, "3",
				LoginHelper.getShopCode(parent.activity.getApplicationContext()),
				content, "");
	}
}
