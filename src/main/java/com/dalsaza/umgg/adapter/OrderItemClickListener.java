/*
 * Item-click handler for the product grid of one order row: tapping any product tile opens the
 * order detail screen for the whole order.
 */
package com.dalsaza.umgg.adapter;

import android.view.View;
import android.widget.AdapterView;

import com.dalsaza.umgg.bean.OrderMessage;
import com.dalsaza.umgg.util.ActivityNavigator;

class OrderItemClickListener implements AdapterView.OnItemClickListener {

	private final String orderCode;
	final OrderListAdapter adapter;
	private final OrderMessage order;

	OrderItemClickListener(OrderListAdapter orderListAdapter,
			String orderCode, OrderMessage order) {
		adapter = orderListAdapter;
		this.orderCode = orderCode;
		this.order = order;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		// The tapped position is ignored; navigation uses the order code and goods type captured
		// when the row was bound.
		ActivityNavigator.openOrderDetail(adapter.getContext(),
				orderCode,
				order.getGoodsType());
	}
}
