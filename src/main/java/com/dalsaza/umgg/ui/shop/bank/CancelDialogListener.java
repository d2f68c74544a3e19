/*
 * Left-button handler of AddBankActivity's back-press dialog; it only dismisses the dialog,
 * leaving the activity open and its inputs unchanged.
 */
package com.dalsaza.umgg.ui.shop.bank;

import android.view.View;

import com.dalsaza.umgg.ui.view.dialog.CenterTextDialog;

class CancelDialogListener implements View.OnClickListener {
    private final CenterTextDialog dialog;
    final AddBankActivity activity;

    CancelDialogListener(AddBankActivity activity, CenterTextDialog centerTextDialog) {
        this.activity = activity;
        dialog = centerTextDialog;
    }

    @Override
    public void onClick(View v) {
        dialog.getDialog().dismiss();
    }
}
