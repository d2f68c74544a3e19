/*
 * Long-press handler for the share text of one OptShareAdapter row: it highlights the text with
 * the selection background color, shows the popup anchored at the pressed view, then lets the
 * adapter set up the copy menu for that text and row.
 */
package com.dalsaza.umgg.adapter;

import android.view.View;

import com.dalsaza.umgg.R;
import com.dalsaza.umgg.ui.view.popup.ActionPopupMenu;

class SelectionLongClickListener implements View.OnLongClickListener {

	private final String text;
	private final ActionPopupMenu popup;
	private final int position;
	private final OptShareAdapter.GoodsViewHolder holder;
	final OptShareAdapter adapter;

	SelectionLongClickListener(OptShareAdapter optShareAdapter, String text,
			OptShareAdapter.GoodsViewHolder holder, ActionPopupMenu popup, int position) {
		adapter = optShareAdapter;
		this.text = text;
		this.holder = holder;
		this.popup = popup;
		this.position = position;
	}

	@Override
	public boolean onLongClick(View v) {
		// Returning true consumes the long press, so no ordinary click fires after it.
		adapter.highlightText(adapter.activity.getResources().getColor(R.color.color_textselected_bgcolor),
				text, holder.shareContentText);
		popup.show(v);
		adapter.showCopyMenu(text, holder.shareContentText, popup, position);
		return true;

	}
}
