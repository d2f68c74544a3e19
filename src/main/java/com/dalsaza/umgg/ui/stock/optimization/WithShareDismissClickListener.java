/*
 * Closes the with-share screen's dialog, then either unselects the select view or finishes the
 * screen.
 */
package com.dalsaza.umgg.ui.stock.optimization;

import android.view.View;

class WithShareDismissClickListener implements View.OnClickListener {

	final ImageWriterWithShareActivity activity;
	private final String action;

	WithShareDismissClickListener(ImageWriterWithShareActivity activity, String action) {
		this.activity = activity;
		this.action = action;
	}

	@Override
	public void onClick(View v) {
		activity.commonDialog.getDialog().dismiss();
		// The "select" action keeps the screen open and only undoes the selection.
		if ("select".equals(action)) {
			activity.selectView.setSelected(false);
		} else {
			activity.finish();
		}
	}
}
