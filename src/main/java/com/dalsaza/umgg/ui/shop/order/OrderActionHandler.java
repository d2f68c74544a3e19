/*
 * Routes order-list row actions to the fragment: a delete posts a status update, and a shipment
 * request starts ShipmentActivity for the chosen order.
 */
package com.dalsaza.umgg.ui.shop.order;

import android.content.Intent;

import com.dalsaza.umgg.adapter.OrderListAdapter;
import com.dalsaza.umgg.ui.login.LoginHelper;
import com.dalsaza.umgg.util.request.ApiRequests;

class OrderActionHandler implements OrderListAdapter.OrderActionListener {
	
	final OrderFragment fragment;
	
	OrderActionHandler(OrderFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void onDeleteOrder(String orderCode) {
		// Sends status "6" with empty trailing fields and the fragment as callback. onSuccess then
		// runs right away, before any reply arrives.
		ApiRequests.updateOrderStatus(fragment.getActivity(), fragment,
				orderCode, "6", LoginHelper
						.getShopCode(fragment.getActivity()), "", "");
		fragment.onSuccess();
	}

	@Override
	public void onShipment(String orderCode) {
		Intent intent = new Intent();
		intent.setClass(fragment.getActivity(), ShipmentActivity.class);
		intent.putExtra("orderCode", orderCode);
		// Started from the fragment, so the result for request code 0 is delivered to the
		// fragment's onActivityResult.
		fragment.startActivityForResult(intent, 0);
	}
}
