/*
 * Fallback right-button handler that only dismisses its CenterDialog when no listener was set.
 */
package com.dalsaza.umgg.ui.view;

import android.view.View;

class RightDismissListener implements View.OnClickListener {
	CenterDialog dialog;

	RightDismissListener(CenterDialog dialog) {
		this.dialog = dialog;
	}

	public void onClick(View v) {
		dialog.dismiss();
	}
}
