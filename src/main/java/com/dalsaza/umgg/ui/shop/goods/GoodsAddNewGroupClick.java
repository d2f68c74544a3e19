/*
 * Click listener on the group picker's "new group" entry that swaps the picker for a name-input
 * dialog.
 */
package com.dalsaza.umgg.ui.shop.goods;

import android.view.View;

import com.dalsaza.umgg.R;
import com.dalsaza.umgg.ui.view.dialog.GroupDialog;

class GoodsAddNewGroupClick implements View.OnClickListener {
    final GoodsAddActivity activity;

    GoodsAddNewGroupClick(GoodsAddActivity activity, GroupDialog groupPickDialog) {
        this.activity = activity;
        this.groupPickDialog = groupPickDialog;
    }

    private final GroupDialog groupPickDialog;

    @Override
    public void onClick(View v) {
        // The "addgroup" action passed here is the one the group-or-freight confirm listener
        // matches to send the new group request. The input dialog is requested before the picker
        // is dismissed.
        activity.showCustomFareDialog(activity.getString(R.string.new_group), activity.getString(R.string.new_groupname), "addgroup");
        groupPickDialog.getDialog().dismiss();
    }
}
