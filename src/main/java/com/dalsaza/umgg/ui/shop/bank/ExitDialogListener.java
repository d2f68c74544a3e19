/*
 * Confirm-button handler of AddBankActivity's back-press dialog: it dismisses the dialog, then
 * finishes the activity with result code 1036 and empty card extras.
 */
package com.dalsaza.umgg.ui.shop.bank;

import android.content.Intent;
import android.view.View;

import com.dalsaza.umgg.ui.view.dialog.CenterTextDialog;

class ExitDialogListener implements View.OnClickListener {
    final AddBankActivity activity;
    private final CenterTextDialog dialog;

    ExitDialogListener(AddBankActivity activity, CenterTextDialog centerTextDialog) {
        this.activity = activity;
        dialog = centerTextDialog;
    }

    @Override
    public void onClick(View v) {
        dialog.getDialog().dismiss();
        Intent intent = new Intent();
        // Uses the same four extra keys as a successful add, each set to an empty string.
        intent.putExtra("BANKID", "");
        intent.putExtra("BANKNAME", "");
        intent.putExtra("BANKNUM", "");
        intent.putExtra("BANKTYPE", "");
        activity.setResult(1036, intent);
        activity.finish();
    }
}
