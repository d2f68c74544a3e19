/*
 * Click handler for one OptShareAdapter row that acts only while the row item's isAdd value is
 * "0": it then logs an analytics event and passes the item with flag "1" to optListener.
 */
package com.dalsaza.umgg.adapter;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

class AddToCartClickListener implements View.OnClickListener {

	private final int position;
	final OptShareAdapter adapter;

	AddToCartClickListener(OptShareAdapter optShareAdapter, int position) {
		adapter = optShareAdapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if ("0".equals(adapter.getItem(position).getIsAdd())) {
			MobclickAgent.onEvent(adapter.activity, "1055");
			if (null != adapter.optListener) {
				adapter.optListener.onShareSelected(adapter.getItem(position), "1");
			}
		}
	}
}
