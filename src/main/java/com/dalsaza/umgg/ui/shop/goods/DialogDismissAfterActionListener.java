/*
 * Asks the edit screen to load its groups, then closes the text dialog; the load is started before
 * the dismiss, so it happens whichever way the dialog goes.
 */
package com.dalsaza.umgg.ui.shop.goods;

import android.view.View;

import com.dalsaza.umgg.ui.view.dialog.CenterTextDialog;

class DialogDismissAfterActionListener implements View.OnClickListener {
    final GoodsEditActivity activity;
    private final CenterTextDialog dialog;

    DialogDismissAfterActionListener(GoodsEditActivity activity, CenterTextDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        activity.loadGroups();
        dialog.getDialog().dismiss();
    }
}
