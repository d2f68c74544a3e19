/*
 * Click listener on the group picker's "new group" entry on the self-edit screen. It opens a
 * name-input dialog and closes the picker.
 */
package com.dalsaza.umgg.ui.shop.goods;

import android.view.View;

import com.dalsaza.umgg.R;
import com.dalsaza.umgg.ui.view.dialog.GroupDialog;

class SelfEditNewGroupClick implements View.OnClickListener {
    final GoodsSelfEditActivity activity;

    SelfEditNewGroupClick(GoodsSelfEditActivity activity, GroupDialog groupPickDialog) {
        this.activity = activity;
        this.groupPickDialog = groupPickDialog;
    }

    private final GroupDialog groupPickDialog;

    @Override
    public void onClick(View v) {
        // "addgroup" is the action the self-edit confirm listener matches to send the new group
        // request. The input dialog is opened before the picker is dismissed.
        activity.showInputDialog(activity.getString(R.string.new_group), activity.getString(R.string.new_groupname), "addgroup");
        groupPickDialog.getDialog().dismiss();
    }
}
