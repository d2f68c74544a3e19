/*
 * Left-button handler of the dialog built in onAgreeReturn: it logs an analytics event and
 * dismisses loadingDialog without sending any status.
 */
package com.dalsaza.umgg.ui.shop.order;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

class RefuseCancelListener implements View.OnClickListener {
	
	final ReturnActionHandler parent;
	
	RefuseCancelListener(ReturnActionHandler parent){
		this.parent = parent;
	}

	@Override
	public void onClick(View v) {
		MobclickAgent.onEvent(parent.activity.getApplicationContext(), "1399");
		parent.activity.loadingDialog.dismiss();
	}
}
