/*
 * Opens the goods detail screen for one OptShareAdapter row, passing that item's goods code, share
 * URL and goods name as read from the adapter at tap time.
 */
package com.dalsaza.umgg.adapter;

import android.view.View;

import com.dalsaza.umgg.util.ActivityNavigator;

class ShareClickListener implements View.OnClickListener {

	private final int position;
	final OptShareAdapter adapter;

	ShareClickListener(OptShareAdapter optShareAdapter, int position) {
		adapter = optShareAdapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		ActivityNavigator.openGoodsDetail(adapter.activity,
				adapter.getItem(position).getGoodsCode(), adapter
						.getItem(position).getShareUrl(),
				adapter.getItem(position).getGoodsName());
	}
}
