/*
 * Click handler that only closes a centred text dialog opened by the group fragment; no group is
 * changed by the tap.
 */
package com.dalsaza.umgg.ui.shop.goods;

import android.view.View;

import com.dalsaza.umgg.ui.view.dialog.CenterTextDialog;

class GroupDialogDismissListener implements View.OnClickListener {

  final GoodsGroupFragement fragment;
  private final CenterTextDialog dialog;

  GroupDialogDismissListener(final GoodsGroupFragement fragment, final CenterTextDialog dialog) {

    this.fragment = fragment;
    this.dialog = dialog;
  }

  @Override public void onClick(View v) {
    dialog.getDialog().dismiss();
  }
}
