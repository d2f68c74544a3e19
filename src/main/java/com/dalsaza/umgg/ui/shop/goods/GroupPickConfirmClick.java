/*
 * Confirm listener for the group picker on the self-edit screen. It copies the selected groups
 * onto the activity and refreshes the classification text from them. The picker closes only when
 * at least one group is selected.
 */
package com.dalsaza.umgg.ui.shop.goods;

import android.view.View;

import com.dalsaza.umgg.R;
import com.dalsaza.umgg.ui.view.dialog.GroupDialog;
import com.dalsaza.umgg.util.ToastUtil;

class GroupPickConfirmClick implements View.OnClickListener {
    final GoodsSelfEditActivity activity;

    GroupPickConfirmClick(GoodsSelfEditActivity activity, GroupDialog groupPickDialog) {
        this.activity = activity;
        this.groupPickDialog = groupPickDialog;
    }

    private final GroupDialog groupPickDialog;

    @Override
    public void onClick(View v) {
        // Overwritten only when a group is picked, so an empty pick keeps the earlier groups.
        if (groupPickDialog.getSelectedGroups() != null && groupPickDialog.getSelectedGroups().size() > 0) {
            activity.groups = groupPickDialog.getSelectedGroups();
            activity.tvClassify.setText(activity.getGroupText(activity.groups));
            groupPickDialog.getDialog().dismiss();
        } else {
            // With nothing selected, the picker stays open and a toast is shown, so a confirm
            // cannot leave the goods without a group.
            ToastUtil.showToast(activity.activity, activity.getString(R.string.group_must_have_one));
        }
    }
}
