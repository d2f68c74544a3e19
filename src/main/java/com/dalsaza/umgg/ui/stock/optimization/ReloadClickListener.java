/*
 * Retries the share list by asking again for the page last kept in pageIndex.
 */
package com.dalsaza.umgg.ui.stock.optimization;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {
	
	final OptimizationShareActivity activity;
	
	ReloadClickListener(OptimizationShareActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.requestShareList(activity.pageIndex + "");
	}
}
