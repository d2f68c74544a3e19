/*
 * Handles a click on a group's edit button. It passes the position and entity captured when the
 * row was bound to the adapter listener's onGroupChanged.
 */
package com.dalsaza.umgg.adapter;

import android.view.View;

import com.dalsaza.umgg.bean.GroupEntity;

class GroupEditClickListener implements View.OnClickListener {

	private final int position;
	private final GroupEntity entity;
	final GoodsGroupAdapter adapter;

	GroupEditClickListener(GoodsGroupAdapter adapter, int position, GroupEntity entity) {
		this.adapter = adapter;
		this.position = position;
		this.entity = entity;
	}

	@Override
	public void onClick(View view) {
		adapter.listener.onGroupChanged(position, entity);
	}
}
