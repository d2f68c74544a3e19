/*
 * Removes the group at the position captured when the row was bound, by calling the adapter's
 * removeAt on click.
 */
package com.dalsaza.umgg.adapter;

import android.view.View;

class GroupRemoveClickListener implements View.OnClickListener {
	final GoodsGroupAdapter adapter;
	private final int position;

	GroupRemoveClickListener(GoodsGroupAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		adapter.removeAt(position);
	}
}
