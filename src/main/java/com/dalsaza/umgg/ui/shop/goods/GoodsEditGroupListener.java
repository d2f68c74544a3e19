package com.dalsaza.umgg.ui.shop.goods;

import android.view.View;

import com.dalsaza.umgg.ui.view.dialog.GroupDialog;

/**
 * Confirm button of the group dialog: saves the groups through the activity, then closes the
 * dialog.
 */
class GoodsEditGroupListener implements View.OnClickListener {
    final GoodsEditActivity activity;

	GoodsEditGroupListener(GoodsEditActivity goodsEditActivity, GroupDialog groupDialog) {
		super();
		this.activity = goodsEditActivity;
        this.groupDialog = groupDialog;
	}

    private final GroupDialog groupDialog;

    @Override
    public void onClick(View v) {
        activity.showNewGroupDialog();
        groupDialog.getDialog().dismiss();
    }
}
