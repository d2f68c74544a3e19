/*
 * Click handler that reruns the return activity's initAfterData step on any tap of the view it is
 * attached to.
 */
package com.dalsaza.umgg.ui.shop.order;

import android.view.View;

class OrderReturnClickListener implements View.OnClickListener {
	
	final OrderReturnActivity activity;
	
	OrderReturnClickListener(OrderReturnActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		
		activity.initAfterData();
		
	}
}
