/*
 * Left-button handler for the exit confirmation dialog: it only dismisses the dialog, so the
 * activity stays open and editing carries on.
 */
package com.dalsaza.umgg.ui.shop.cardtype;

import android.view.View;

import com.dalsaza.umgg.ui.view.dialog.CenterTextDialog;

class CancelDialogListener implements View.OnClickListener {
	final AddCardTypeActivity activity;
	private final CenterTextDialog dialog;

	CancelDialogListener(AddCardTypeActivity addCardTypeActivity, CenterTextDialog centerTextDialog) {
		this.activity = addCardTypeActivity;
		this.dialog = centerTextDialog;
	}

	@Override
	public void onClick(View v) {
		this.dialog.getDialog().dismiss();
	}
}
