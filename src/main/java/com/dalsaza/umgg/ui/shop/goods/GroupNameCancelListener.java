/*
 * Cancel handler for a group-name edit dialog: the dialog is closed and its typed text is ignored,
 * so no request is sent.
 */
package com.dalsaza.umgg.ui.shop.goods;

import android.view.View;

import com.dalsaza.umgg.ui.view.dialog.CenterEditDialog;

class GroupNameCancelListener implements View.OnClickListener {

  final GoodsGroupFragement fragment;
  private final CenterEditDialog dialog;

  GroupNameCancelListener(final GoodsGroupFragement fragment, final CenterEditDialog dialog) {

    this.fragment = fragment;
    this.dialog = dialog;
  }

  @Override public void onClick(View v) {
    dialog.getDialog().dismiss();
  }
}
