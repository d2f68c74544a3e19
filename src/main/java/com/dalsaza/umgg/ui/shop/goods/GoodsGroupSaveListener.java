/*
 * Handles the confirm button of GoodsGroupActivity's GroupDialog. When at least one group is
 * ticked, it saves the chosen codes for activity.goodsEntity, stores the chosen groups in
 * activity.groupList and closes the dialog.
 */
package com.dalsaza.umgg.ui.shop.goods;

import android.view.View;

import com.dalsaza.umgg.R;
import com.dalsaza.umgg.ui.login.LoginHelper;
import com.dalsaza.umgg.ui.view.dialog.GroupDialog;
import com.dalsaza.umgg.util.ToastUtil;

class GoodsGroupSaveListener implements View.OnClickListener {
    final GoodsGroupActivity activity;

    private final GroupDialog groupDialog;

	GoodsGroupSaveListener(GoodsGroupActivity goodsGroupInstead, GroupDialog groupDialog) {
		super();
		this.activity =  goodsGroupInstead;
        this.groupDialog = groupDialog;
	}

	@Override
    public void onClick(View v) {
        // A null and an empty selection both count as none; the toast shows and the dialog stays
        // open, so a goods cannot be saved with no group.
        if (groupDialog.getSelectedCodes() == null || groupDialog.getSelectedCodes().size() == 0) {
            ToastUtil.showToast(activity.getApplicationContext(), R.string.group_must_have_one);
        } else {
            activity.saveGroupOrder(LoginHelper.getShopCode(activity.getApplicationContext()), activity.goodsEntity.getGoodsCode(),groupDialog.getSelectedCodes());
            activity.groupList = groupDialog.getSelectedGroups();
            groupDialog.getDialog().dismiss();
        }

    }

}
