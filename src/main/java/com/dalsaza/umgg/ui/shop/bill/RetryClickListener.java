/*
 * Click handler for the bill list's no-network view; each click reruns the fragment's first-page
 * load, including its network check.
 */
package com.dalsaza.umgg.ui.shop.bill;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
	final BillBaseFragment fragment;

	RetryClickListener(BillBaseFragment billBaseFragment) {
		fragment = billBaseFragment;
	}

	@Override
	public void onClick(View v) {
		this.fragment.initAfterData();
	}
}
