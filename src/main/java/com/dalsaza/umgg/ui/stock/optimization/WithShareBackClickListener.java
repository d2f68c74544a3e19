/*
 * Handles back on the with-share image writer by asking whether to give up editing instead of
 * leaving at once.
 */
package com.dalsaza.umgg.ui.stock.optimization;

import android.view.View;

import com.dalsaza.umgg.R;

class WithShareBackClickListener implements View.OnClickListener {

	final ImageWriterWithShareActivity activity;

	WithShareBackClickListener(ImageWriterWithShareActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showGiveUpDialog(activity.getResources().getString(R.string.sure_or_not_edit), null, "back", 1);
	}
}
