/*
 * Closes an edit dialog and does nothing else: the typed text is neither read nor passed on, so
 * this acts only as a dismiss.
 */
package com.dalsaza.umgg.ui.shop.goods;

import android.view.View;

import com.dalsaza.umgg.ui.view.dialog.CenterEditDialog;

class DialogDismissClickListener implements View.OnClickListener {
    final GoodsEditActivity activity;
    private final CenterEditDialog dialog;

    DialogDismissClickListener(GoodsEditActivity activity, CenterEditDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }


    @Override
    public void onClick(View v) {
        dialog.getDialog().dismiss();
    }
}
