package com.dalsaza.umgg.ui.shop.goods;

import android.view.View;

import com.dalsaza.umgg.ui.view.dialog.GroupDialog;

/**
 * The group dialog's new-group row: opens the new-group dialog, then closes the group dialog.
 * The dialog's 完成 button (GroupConfirmClickListener) saves the picked groups.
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
