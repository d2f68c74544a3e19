/*
 * Handles taps on the action sheet's cancel row by reporting index 1 to the listener and then
 * dismissing the dialog it was bound to, after the listener returns.
 */
package com.dalsaza.umgg.ui.view.logistics;

import android.app.Dialog;
import android.view.View;

class CancelClickListener implements View.OnClickListener {
    private final ActionSheet.ActionSheetListener listener;
    private final Dialog dialog;

    final ActionSheet actionSheet;

    CancelClickListener(ActionSheet actionSheet, ActionSheet.ActionSheetListener listener, Dialog dialog) {
        this.actionSheet = actionSheet;
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        listener.onItemSelected(1);
        dialog.dismiss();
    }
}
