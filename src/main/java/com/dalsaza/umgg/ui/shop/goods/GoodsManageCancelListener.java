/*
 * Cancel handler for a centred text dialog of the goods management fragment; a tap only closes the
 * dialog and leaves the fragment's state unchanged.
 */
package com.dalsaza.umgg.ui.shop.goods;

import android.view.View;

import com.dalsaza.umgg.ui.view.dialog.CenterTextDialog;

class GoodsManageCancelListener implements View.OnClickListener {

  final GoodsManageFragement fragment;
  private final CenterTextDialog dialog;

  GoodsManageCancelListener(final GoodsManageFragement fragment, final CenterTextDialog dialog) {
    this.fragment = fragment;
    this.dialog = dialog;
  }

  @Override public void onClick(View v) {
    dialog.getDialog().dismiss();
  }
}
