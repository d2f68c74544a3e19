/*
 * Click handler for one OptShareAdapter row: it logs an analytics event, then reports grid index 0
 * together with the row's position to the adapter's optListener when one is set.
 */
package com.dalsaza.umgg.adapter;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

class ActionClickListener implements View.OnClickListener {

	private final int position;
	final OptShareAdapter adapter;

	ActionClickListener(OptShareAdapter optShareAdapter, int position) {
		adapter = optShareAdapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		MobclickAgent.onEvent(adapter.activity, "1129");
		if (null != adapter.optListener) {
			adapter.optListener.onPositionChanged(0, position);
		}
	}
}
