/*
 * Click listener that only closes the given input dialog's window; any text typed into it is left
 * unread, and no field of the edit activity is changed.
 */
package com.dalsaza.umgg.ui.shop.goods;

import android.view.View;

import com.dalsaza.umgg.ui.view.dialog.CenterEditDialog;

class DismissInputDialogClick implements View.OnClickListener {
    final GoodsSelfEditActivity activity;

    DismissInputDialogClick(GoodsSelfEditActivity activity, CenterEditDialog inputDialog) {
        this.activity = activity;
        this.inputDialog = inputDialog;
    }

    private final CenterEditDialog inputDialog;

    @Override
    public void onClick(View v) {
        inputDialog.getDialog().dismiss();
    }
}
