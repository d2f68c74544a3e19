/*
 * Handles the confirm button of a CenterTextDialog raised by GoodsGroupActivity: a click calls the
 * activity's reloadGoods and then dismisses the dialog.
 */
package com.dalsaza.umgg.ui.shop.goods;

import android.view.View;

import com.dalsaza.umgg.ui.view.dialog.CenterTextDialog;

class GoodsGroupDeleteListener implements View.OnClickListener {
    final GoodsGroupActivity activity;

	GoodsGroupDeleteListener(GoodsGroupActivity goodsGroupInstead,
			CenterTextDialog dialog) {
		super();
		this.activity = goodsGroupInstead;
		this.dialog = dialog;
	}

	private final CenterTextDialog dialog;

    @Override
    public void onClick(View v) {
        activity.reloadGoods();
        dialog.getDialog().dismiss();
    }

}
