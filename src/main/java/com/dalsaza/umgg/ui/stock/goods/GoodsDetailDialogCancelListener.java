/*
 * Cancel handler for the goods detail edit dialog. It only dismisses the dialog and never reads
 * the stored activity.
 */
package com.dalsaza.umgg.ui.stock.goods;

import android.view.View;

import com.dalsaza.umgg.ui.view.dialog.CenterEditDialog;

class GoodsDetailDialogCancelListener implements View.OnClickListener {


    final GoodsDetailActivity activity;
    private final CenterEditDialog dialog;

    GoodsDetailDialogCancelListener(GoodsDetailActivity activity, CenterEditDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.getDialog().dismiss();
    }
}
