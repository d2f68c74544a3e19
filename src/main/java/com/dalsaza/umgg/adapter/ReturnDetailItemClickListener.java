/*
 * Item-click handler for a return order's goods list. A click on any item opens the return detail
 * for the order given at construction, then sends the analytics event "1390" through
 * MobclickAgent.
 */
package com.dalsaza.umgg.adapter;

import android.view.View;
import android.widget.AdapterView;

import com.dalsaza.umgg.bean.OrderMessage;
import com.dalsaza.umgg.util.ActivityNavigator;
import com.umeng.analytics.MobclickAgent;

/**
 * 商品列表的item点击监听
 */
class ReturnDetailItemClickListener implements AdapterView.OnItemClickListener {
	final OrderReturnAdapter adapter;
	private final OrderMessage message;

	ReturnDetailItemClickListener(OrderReturnAdapter adapter, OrderMessage message) {
		this.adapter = adapter;
		this.message = message;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The clicked position is ignored, so every item leads to the same order code.
		ActivityNavigator.openReturnDetail(adapter.getContext(), message.getOrderCode());
		MobclickAgent.onEvent(adapter.getContext(), "1390");
	}
}
