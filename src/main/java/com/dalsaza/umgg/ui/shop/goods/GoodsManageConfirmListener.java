/*
 * Confirm handler: a tap calls the fragment's deleteGoods and then closes the centred text dialog
 * it was built with.
 */
package com.dalsaza.umgg.ui.shop.goods;

import android.view.View;

import com.dalsaza.umgg.ui.view.dialog.CenterTextDialog;

class GoodsManageConfirmListener implements View.OnClickListener {

  final GoodsManageFragement fragment;
  private final CenterTextDialog dialog;

  GoodsManageConfirmListener(final GoodsManageFragement fragment, final CenterTextDialog dialog) {

    this.fragment = fragment;
    this.dialog = dialog;
  }

  @Override public void onClick(View v) {
    fragment.deleteGoods();
    dialog.getDialog().dismiss();
  }
}
