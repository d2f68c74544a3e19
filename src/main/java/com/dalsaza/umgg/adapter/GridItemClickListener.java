/*
 * Item-click handler for the grid inside one OptShareAdapter row; it logs an analytics event and
 * reports the tapped cell and the row.
 */
package com.dalsaza.umgg.adapter;

import android.view.View;
import android.widget.AdapterView;

import com.umeng.analytics.MobclickAgent;

class GridItemClickListener implements AdapterView.OnItemClickListener {

	private final int position;
	final OptShareAdapter adapter;

	GridItemClickListener(OptShareAdapter optShareAdapter, int position) {
		adapter = optShareAdapter;
		this.position = position;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
		MobclickAgent.onEvent(adapter.activity, "1129");
		if (null != adapter.optListener) {
			// pos is the tapped cell inside the grid and position is the row fixed at
			// construction; ActionClickListener sends the same call with cell 0.
			adapter.optListener.onPositionChanged(pos, position);
		}
	}
}
