/*
 * Handles the cancel button of a CenterTextDialog raised from GoodsEditActivity; a click only
 * dismisses the dialog and leaves the activity as it was.
 */
package com.dalsaza.umgg.ui.shop.goods;

import android.view.View;

import com.dalsaza.umgg.ui.view.dialog.CenterTextDialog;

class GoodsEditCancelListener implements View.OnClickListener {
    final GoodsEditActivity activity;

	GoodsEditCancelListener(GoodsEditActivity goodsEditActivity , CenterTextDialog dialog) {
		super();
		this.activity = goodsEditActivity;
        this.dialog = dialog;
	}

    private final CenterTextDialog dialog;

    @Override
    public void onClick(View v) {
        dialog.getDialog().dismiss();
    }
}
