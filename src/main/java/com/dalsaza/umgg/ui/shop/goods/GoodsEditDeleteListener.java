/*
 * Handles the confirm button of a CenterTextDialog raised from GoodsEditActivity: a click calls
 * the activity's shelveGoods and then dismisses the dialog.
 */
package com.dalsaza.umgg.ui.shop.goods;

import android.view.View;

import com.dalsaza.umgg.ui.view.dialog.CenterTextDialog;

class GoodsEditDeleteListener implements View.OnClickListener {
    final GoodsEditActivity activity;

	GoodsEditDeleteListener(GoodsEditActivity goodsEditActivity, CenterTextDialog dialog) {
		super();
		this.activity = goodsEditActivity;
        this.dialog = dialog;
	}

    private final CenterTextDialog dialog;

    @Override
    public void onClick(View v) {
        activity.shelveGoods();
        dialog.getDialog().dismiss();
    }
}
