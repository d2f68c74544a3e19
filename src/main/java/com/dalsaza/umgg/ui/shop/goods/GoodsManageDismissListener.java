/*
 * Click handler that closes a centred edit dialog of the goods management fragment without reading
 * its text or sending any request.
 */
package com.dalsaza.umgg.ui.shop.goods;

import android.view.View;

import com.dalsaza.umgg.ui.view.dialog.CenterEditDialog;

class GoodsManageDismissListener implements View.OnClickListener {
  final GoodsManageFragement fragment;
  private final CenterEditDialog dialog;

  GoodsManageDismissListener(final GoodsManageFragement fragment, final CenterEditDialog dialog) {

    this.fragment = fragment;
    this.dialog = dialog;
  }

  @Override public void onClick(View v) {
    dialog.getDialog().dismiss();
  }
}
