/*
 * Click listener that closes the tip dialog on the self-edit screen and then hands control to the
 * activity's cancel callback.
 */
package com.dalsaza.umgg.ui.shop.goods;

import android.view.View;

import com.dalsaza.umgg.ui.view.dialog.CenterTextDialog;

class SelfEditDismissRefreshClick implements View.OnClickListener {
    final GoodsSelfEditActivity activity;

    SelfEditDismissRefreshClick(GoodsSelfEditActivity activity, CenterTextDialog simpleDialog) {
        this.activity = activity;
        this.simpleDialog = simpleDialog;
    }

    private final CenterTextDialog simpleDialog;

    @Override
    public void onClick(View v) {
        // The dialog is already dismissed by the time onTipDialogCancel runs, the reverse of the
        // confirm order.
        simpleDialog.getDialog().dismiss();
        activity.onTipDialogCancel();
    }
}
