/*
 * Click handler for a return row's refuse button that maps the service status captured at bind
 * time to a listener callback. Statuses 1 and 2 call onAgreeReturn, status 4 calls
 * onConfirmReceipt with the money string, statuses 7 and 9 call onRefuseReturn with it, and other
 * statuses do nothing.
 */
package com.dalsaza.umgg.adapter;

import android.view.View;

import com.dalsaza.umgg.bean.OrderMessage;

/**
 * 拒绝退款按钮监听
 */
class RefuseClickListener implements View.OnClickListener {
	final OrderReturnAdapter adapter;
	private final String status;
	private final OrderMessage message;
	private final String money;

	RefuseClickListener(OrderReturnAdapter adapter, String status, OrderMessage message, String dd) {
		this.adapter = adapter;
		this.status = status;
		this.message = message;
		this.money = dd;

	}

	@Override
	public void onClick(View v) {
		if ("1".equals(status) || "2".equals(status)) {
			adapter.listener.onAgreeReturn(message.getOrderCode());
		} else if ("4".equals(status)) {
			adapter.listener.onConfirmReceipt(message.getOrderCode(), money);
		} else if ("7".equals(status) || "9".equals(status)) {
			adapter.listener.onRefuseReturn(message.getOrderCode(), money);
		}
	}
}
