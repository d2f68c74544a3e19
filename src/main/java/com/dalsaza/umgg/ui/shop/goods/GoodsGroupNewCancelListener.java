/*
 * Handles the cancel button of a CenterEditDialog raised by GoodsGroupActivity; a click dismisses
 * the dialog without reading its text, so whatever was typed is dropped.
 */
package com.dalsaza.umgg.ui.shop.goods;

import android.view.View;

import com.dalsaza.umgg.ui.view.dialog.CenterEditDialog;

class GoodsGroupNewCancelListener implements View.OnClickListener {
    final GoodsGroupActivity activity;

	GoodsGroupNewCancelListener(GoodsGroupActivity goodsGroupInstead,
			CenterEditDialog newGroupDialog) {
		super();
		this.activity = goodsGroupInstead;
		this.newGroupDialog = newGroupDialog;
	}



	private final CenterEditDialog newGroupDialog;

    @Override
    public void onClick(View v) {
        newGroupDialog.getDialog().dismiss();
    }

}
