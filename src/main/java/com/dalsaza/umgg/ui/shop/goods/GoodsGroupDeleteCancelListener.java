/*
 * Handles the cancel button of a CenterTextDialog raised by GoodsGroupActivity; a click only
 * dismisses the dialog, so no request is sent and activity.goodsEntity is left unchanged.
 */
package com.dalsaza.umgg.ui.shop.goods;

import android.view.View;

import com.dalsaza.umgg.ui.view.dialog.CenterTextDialog;

class GoodsGroupDeleteCancelListener implements View.OnClickListener {
    final GoodsGroupActivity activity;

	GoodsGroupDeleteCancelListener(GoodsGroupActivity goodsGroupInstead,
			CenterTextDialog dialog) {
		super();
		this.activity = goodsGroupInstead;
		this.dialog = dialog;
	}

	private final CenterTextDialog dialog;

    @Override
    public void onClick(View v) {
        dialog.getDialog().dismiss();
    }

}
