/*
 * Handles a click on a group's delete button when the adapter has a listener. It passes the
 * position and entity captured at bind time to the adapter listener's onGroupSelected.
 */
package com.dalsaza.umgg.adapter;

import android.view.View;

import com.dalsaza.umgg.bean.GroupEntity;

class GroupDeleteClickListener implements View.OnClickListener {

	private final int position;
	private final GroupEntity entity;
	final GoodsGroupAdapter adapter;

	GroupDeleteClickListener(GoodsGroupAdapter adapter, int position, GroupEntity entity) {
		this.adapter = adapter;
		this.position = position;
		this.entity = entity;
	}

	@Override
	public void onClick(View v) {
		adapter.listener.onGroupSelected(position, entity);
	}
}
