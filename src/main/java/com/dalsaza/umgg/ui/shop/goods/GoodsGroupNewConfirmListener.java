/*
 * Handles the confirm button of GoodsGroupActivity's CenterEditDialog: a click closes the dialog
 * and sends addGoodsGroup with the shop code and the typed text. The reply goes to the activity's
 * requestCallback.
 */
package com.dalsaza.umgg.ui.shop.goods;

import android.view.View;

import com.dalsaza.umgg.ui.login.LoginHelper;
import com.dalsaza.umgg.ui.view.dialog.CenterEditDialog;
import com.dalsaza.umgg.util.request.ApiRequests;

class GoodsGroupNewConfirmListener implements View.OnClickListener {
    final GoodsGroupActivity activity;

	GoodsGroupNewConfirmListener(GoodsGroupActivity goodsGroupInstead,
			CenterEditDialog newGroupDialog) {
		super();
		this.activity = goodsGroupInstead;
		this.newGroupDialog = newGroupDialog;
	}

	private final CenterEditDialog newGroupDialog;



    @Override
    public void onClick(View v) {
        newGroupDialog.getDialog().dismiss();
        ApiRequests.addGoodsGroup(LoginHelper.getShopCode(activity.getApplicationContext()), newGroupDialog.getText(), activity.requestCallback, activity.getApplicationContext());
    }

}
