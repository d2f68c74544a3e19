/*
 * Fallback click handler that only dismisses its ConfirmDialog when no custom listener was set.
 */
package com.dalsaza.umgg.ui.view;

import android.view.View;

class CancelDismissListener implements View.OnClickListener {
	ConfirmDialog dialog;

	CancelDismissListener(ConfirmDialog dialog) {
		this.dialog = dialog;
	}

	public void onClick(View v) {
		dialog.dismiss();
	}
}
