/*
 * Fallback confirm-button handler that only dismisses its ConfirmDialog when no custom listener
 * was set.
 */
package com.dalsaza.umgg.ui.view;

import android.view.View;

class ConfirmDismissListener implements View.OnClickListener {
	ConfirmDialog dialog;

	ConfirmDismissListener(ConfirmDialog dialog) {
		this.dialog = dialog;
	}

	public void onClick(View v) {
		dialog.dismiss();
	}
}
