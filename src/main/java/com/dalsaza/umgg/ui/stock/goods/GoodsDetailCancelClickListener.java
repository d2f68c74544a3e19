/*
 * Click handler for the group dialog: it asks the goods detail activity to show its new-group
 * dialog, then dismisses the group dialog it was built with.
 */
package com.dalsaza.umgg.ui.stock.goods;

import android.view.View;

import com.dalsaza.umgg.ui.view.dialog.GroupDialog;

class GoodsDetailCancelClickListener implements View.OnClickListener {

    final GoodsDetailActivity activity;
    private final GroupDialog dialog;

    GoodsDetailCancelClickListener(GoodsDetailActivity activity, GroupDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        activity.showNewGroupDialog();
        dialog.getDialog().dismiss();

    }
}
