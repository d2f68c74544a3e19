/*
 * Click handler that only closes the centred text dialog it was built with; the goods management
 * fragment it also keeps is not touched by a tap.
 */
package com.dalsaza.umgg.ui.shop.goods;

import android.view.View;

import com.dalsaza.umgg.ui.view.dialog.CenterTextDialog;

class GoodsManageDialogDismissListener implements View.OnClickListener {

  final GoodsManageFragement fragment;
  private final CenterTextDialog dialog;

  GoodsManageDialogDismissListener(final GoodsManageFragement fragment,
      final CenterTextDialog dialog) {
    this.fragment = fragment;
    this.dialog = dialog;
  }

  @Override public void onClick(View v) {
    dialog.getDialog().dismiss();
  }
}
