/*
 * Click handler for a centred edit dialog from the goods-add screen: a tap only closes the dialog,
 * without reading the text typed into it.
 */
package com.dalsaza.umgg.ui.shop.goods;

import android.view.View;

import com.dalsaza.umgg.ui.view.dialog.CenterEditDialog;

class GoodsAddDismissListener implements View.OnClickListener {

  final GoodsAddActivity activity;
  private final CenterEditDialog dialog;

  GoodsAddDismissListener(final GoodsAddActivity activity, final CenterEditDialog dialog) {

    this.activity = activity;
    this.dialog = dialog;
  }

  @Override public void onClick(View v) {
    dialog.getDialog().dismiss();
  }
}
