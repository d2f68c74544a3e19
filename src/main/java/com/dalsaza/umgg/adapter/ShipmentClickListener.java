/*
 * Click handler for one order's shipment button: it logs an analytics event, then passes the order
 * code to OrderListAdapter's listener, which must already be set because it is not null-checked.
 */
package com.dalsaza.umgg.adapter;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

class ShipmentClickListener implements View.OnClickListener {

	private final String orderCode;
	final OrderListAdapter adapter;
	ShipmentClickListener(OrderListAdapter orderListAdapter, String orderCode) {
		adapter = orderListAdapter;
		this.orderCode = orderCode;
	}

	@Override
	public void onClick(View v) {
		MobclickAgent.onEvent(adapter.getContext(), "1538");
		adapter.listener.onShipment(orderCode);
	}
}
