/*
 * Click handler for one order's delete button: it forwards that order code to OrderListAdapter's
 * OrderActionListener when one is set, then logs an analytics event either way.
 */
package com.dalsaza.umgg.adapter;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

class DeleteOrderClickListener implements View.OnClickListener {

	private final String orderCode;
	final OrderListAdapter adapter;

	DeleteOrderClickListener(OrderListAdapter orderListAdapter, String orderCode) {
		adapter = orderListAdapter;
		this.orderCode = orderCode;
	}

	@Override
	public void onClick(View v) {
		if (adapter.listener != null) {
			adapter.listener.onDeleteOrder(orderCode);
		}
		MobclickAgent.onEvent(adapter.getContext(), "1378");
	}
}
