/*
 * Confirms the goods submission from a text dialog: it closes the dialog first, then hands control
 * to the edit screen's submitGoods.
 */
package com.dalsaza.umgg.ui.shop.goods;

import android.view.View;

import com.dalsaza.umgg.ui.view.dialog.CenterTextDialog;

class DialogActionClickListener implements View.OnClickListener {
    final GoodsEditActivity activity;
    private final CenterTextDialog dialog;

    DialogActionClickListener(GoodsEditActivity activity, CenterTextDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.getDialog().dismiss();
        activity.submitGoods();
    }
}
