/*
 * Click handler for a return row's agree button that turns the service status captured at bind
 * time into a listener call: statuses 1 and 2 call onRefuseReturn with the order code and money
 * string, statuses 4, 7 and 9 call onAgreeReturn, and other statuses do nothing.
 */
package com.dalsaza.umgg.adapter;

import android.view.View;

import com.dalsaza.umgg.bean.OrderMessage;

/**
 * 同意退货按钮监听
 */
class AgreeClickListener implements View.OnClickListener {
	final OrderReturnAdapter adapter;
	private final String status;
	private final OrderMessage message;
	private final String money;

	AgreeClickListener(OrderReturnAdapter adapter, String status, OrderMessage message, String dd) {
		this.adapter = adapter;
		this.status = status;
		this.message = message;
		this.money = dd;
	}

	@Override
	public void onClick(View v) {
		if ("1".equals(status) || "2".equals(status)) {
			adapter.listener.onRefuseReturn(message.getOrderCode(), money);
		} else if ("4".equals(status) || "7".equals(status) || "9".equals(status)) {
			adapter.listener.onAgreeReturn(message.getOrderCode());
		}
	}
}
