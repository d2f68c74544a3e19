/*
 * Click handler for a return row's trader button: statuses 1 and 2 call onContactTrader and status
 * 7 calls onContactService with the order code, while other statuses do nothing.
 */
package com.dalsaza.umgg.adapter;

import android.view.View;

import com.dalsaza.umgg.bean.OrderMessage;

/**
 * 联系商家按钮监听
 */
class ReturnTraderClickListener implements View.OnClickListener {
	final OrderReturnAdapter adapter;
	private final String status;
	private final OrderMessage message;

	ReturnTraderClickListener(OrderReturnAdapter adapter, String status, OrderMessage message) {
		this.adapter = adapter;
		this.status = status;
		this.message = message;
	}

	@Override
	public void onClick(View v) {
		if ("1".equals(status) || "2".equals(status)) {
			adapter.listener.onContactTrader(message.getOrderCode());
		} else if ("7".equals(status)) {
			adapter.listener.onContactService(message.getOrderCode());
		}

	}

}
