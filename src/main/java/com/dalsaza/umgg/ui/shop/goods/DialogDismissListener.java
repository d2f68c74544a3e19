/*
 * Click handler that only dismisses the centred text dialog it was built with; the group activity
 * is kept in a package-visible field beside it.
 */
package com.dalsaza.umgg.ui.shop.goods;

import android.view.View;

import com.dalsaza.umgg.ui.view.dialog.CenterTextDialog;

class DialogDismissListener implements View.OnClickListener {

  final GoodsGroupActivity activity;
  private final CenterTextDialog dialog;

  DialogDismissListener(final GoodsGroupActivity activity, final CenterTextDialog dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }

  @Override public void onClick(View v) {
    dialog.getDialog().dismiss();
  }
}
