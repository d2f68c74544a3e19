/*
 * Click listener for the tip dialog's confirm button on the self-edit screen.
 */
package com.dalsaza.umgg.ui.shop.goods;

import android.view.View;

import com.dalsaza.umgg.ui.view.dialog.CenterTextDialog;

class SelfEditDismissActionClick implements View.OnClickListener {
    final GoodsSelfEditActivity activity;

    SelfEditDismissActionClick(GoodsSelfEditActivity activity, CenterTextDialog simpleDialog) {
        this.activity = activity;
        this.simpleDialog = simpleDialog;
    }

    private final CenterTextDialog simpleDialog;

    @Override
    public void onClick(View v) {
        // The confirm callback runs while the dialog is still showing; the window is closed only
        // after that call returns.
        activity.onTipDialogConfirm();
        simpleDialog.getDialog().dismiss();
    }
}
