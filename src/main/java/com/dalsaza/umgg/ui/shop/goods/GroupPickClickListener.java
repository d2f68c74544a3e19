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
        dialog.getDialog().dismiss();
        // Overwritten even when null, so an empty pick clears earlier groups while the label keeps
        // its old text.
        activity.groups = dialog.getSelectedGroups();
        if (activity.groups != null) {
            activity.classifyText.setText(activity.joinGroupNames(activity.groups));
        } else {
            ToastUtil.showToast(activity.activity,
                    activity.getString(R.string.group_must_have_one));
        }
    }
}
