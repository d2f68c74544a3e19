package com.dalsaza.umgg.ui.shop.goods;

import android.view.View;

import com.dalsaza.umgg.R;
import com.dalsaza.umgg.ui.view.dialog.GroupDialog;
import com.dalsaza.umgg.util.ToastUtil;

/**
 * Handles the confirm tap on the group dialog for GoodsAddActivity and shows the chosen group
 * names in the classify label.
 */
class GroupPickClickListener implements View.OnClickListener {
    final GoodsAddActivity activity;
    private final GroupDialog dialog;

    GroupPickClickListener(GoodsAddActivity activity, GroupDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }


    @Override
    public void onClick(View v) {
        // Overwritten only when a group is picked, so an empty pick keeps earlier groups, the label
        // and the open dialog, and a toast asks for a group.
        if (dialog.getSelectedGroups() != null && dialog.getSelectedGroups().size() > 0) {
            dialog.getDialog().dismiss();
            activity.groups = dialog.getSelectedGroups();
            activity.classifyText.setText(activity.joinGroupNames(activity.groups));
        } else {
            ToastUtil.showToast(activity.activity,
                    activity.getString(R.string.group_must_have_one));
        }
    }
}
