/*
 * Click listener that closes the tip dialog and then hands control to the add-goods activity's
 * cancel callback.
 */
package com.dalsaza.umgg.ui.shop.goods;

import android.view.View;

import com.dalsaza.umgg.ui.view.dialog.CenterTextDialog;

class GoodsAddDismissRefreshClick implements View.OnClickListener {
    final GoodsAddActivity activity;

    GoodsAddDismissRefreshClick(GoodsAddActivity activity, CenterTextDialog simpleDialog) {
        this.activity = activity;
        this.simpleDialog = simpleDialog;
    }

    private final CenterTextDialog simpleDialog;

    @Override
    public void onClick(View v) {
        // The order is the reverse of the confirm listener: the dialog is already dismissed when
        // onTipDialogCancel runs.
        simpleDialog.getDialog().dismiss();
        activity.onTipDialogCancel();
    }
}
