/*
 * Opens the logistics screen for one order from the order list, logging an analytics event first.
 */
package com.dalsaza.umgg.adapter;

import android.view.View;

import com.dalsaza.umgg.util.ActivityNavigator;
import com.dalsaza.umgg.util.AppUtils;
import com.umeng.analytics.MobclickAgent;

class LogisticsClickListener implements View.OnClickListener {

	private final String orderCode;
	final OrderListAdapter adapter;
	LogisticsClickListener(OrderListAdapter orderListAdapter, String orderCode) {
		adapter = orderListAdapter;
		this.orderCode = orderCode;
	}

	@Override
	public void onClick(View v) {
		// When isFastClick reports true, this returns before logging or navigating, so a quick
		// repeat tap does neither.
		if (AppUtils.isFastClick()) {
			return;
		}
		MobclickAgent.onEvent(adapter.getContext(), "1373");

		ActivityNavigator.openLogistics(adapter.getContext(),
				orderCode);
	}
}
