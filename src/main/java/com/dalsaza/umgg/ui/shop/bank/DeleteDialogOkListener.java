/*
 * Left button of the delete dialog: it closes the dialog without deleting and redraws the bank
 * list from the adapter's data.
 */
package com.dalsaza.umgg.ui.shop.bank;

import android.view.View;

import com.dalsaza.umgg.ui.view.dialog.CenterTextDialog;

class DeleteDialogOkListener implements View.OnClickListener {
	final BankManagerCallback owner;
	private final CenterTextDialog dialog;

	DeleteDialogOkListener(BankManagerCallback callback, CenterTextDialog centertextdialog) {
		owner = callback;
		dialog = centertextdialog;
	}

	@Override
	public void onClick(View view) {
		dialog.getDialog().dismiss();
		owner.activity.bankAdapter.notifyDataSetChanged();
	}
}
