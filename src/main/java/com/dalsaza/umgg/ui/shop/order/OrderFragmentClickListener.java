/*
 * Click handler that reruns the fragment's initAfterData step whenever its view is tapped.
 */
package com.dalsaza.umgg.ui.shop.order;

import android.view.View;

class OrderFragmentClickListener implements View.OnClickListener {
	
	final OrderFragment fragment;
	
	OrderFragmentClickListener(OrderFragment fragment){
		this.fragment = fragment;
	}
	@Override
	public void onClick(View v) {
		
		fragment.initAfterData();
	}
}
