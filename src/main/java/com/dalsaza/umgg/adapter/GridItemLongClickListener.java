/*
 * Long-press handler for the grid in one OptShareAdapter row that forwards to the adapter's
 * itemLongClickListener.
 */
package com.dalsaza.umgg.adapter;

import android.view.View;
import android.widget.AdapterView;

class GridItemLongClickListener implements AdapterView.OnItemLongClickListener {

	private final int position;
	final OptShareAdapter adapter;

	GridItemLongClickListener(OptShareAdapter optShareAdapter, int position) {
		adapter = optShareAdapter;
		this.position = position;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int pos, long id) {
		// Passes the row position rather than the tapped cell pos; returning true consumes the
		// long press.
		adapter.itemLongClickListener.onItemLongClick(parent, view, position, id);
		return true;
	}
}
