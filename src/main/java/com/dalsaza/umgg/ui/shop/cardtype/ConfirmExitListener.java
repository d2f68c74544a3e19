/*
 * Right-button handler for the exit confirmation dialog: it dismisses the dialog, then ends the
 * activity with result 1035 and empty strings under the same three keys a successful save fills,
 * discarding the edit.
 */
package com.dalsaza.umgg.ui.shop.cardtype;

import android.content.Intent;
import android.view.View;

import com.dalsaza.umgg.ui.view.dialog.CenterTextDialog;

class ConfirmExitListener implements View.OnClickListener {
	final AddCardTypeActivity activity;
	private final CenterTextDialog dialog;

	ConfirmExitListener(AddCardTypeActivity addCardTypeActivity, CenterTextDialog centerTextDialog) {
		this.activity = addCardTypeActivity;
		this.dialog = centerTextDialog;
	}

	@Override
	public void onClick(View v) {
		this.dialog.getDialog().dismiss();

		Intent intent = new Intent();
		intent.putExtra("cardname", "");
		intent.putExtra("carduserid", "");
		intent.putExtra("username", "");
		this.activity.setResult(1035, intent);
		this.activity.finish();
	}
}
