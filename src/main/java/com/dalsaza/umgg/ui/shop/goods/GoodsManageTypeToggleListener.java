/*
 * Confirm handler that asks the fragment for the opposite goods status and then closes the dialog.
 */
package com.dalsaza.umgg.ui.shop.goods;

import android.view.View;

import com.dalsaza.umgg.ui.view.dialog.CenterTextDialog;

class GoodsManageTypeToggleListener implements View.OnClickListener {

  final GoodsManageFragement fragment;
  private final CenterTextDialog dialog;

  GoodsManageTypeToggleListener(final GoodsManageFragement fragment,
      final CenterTextDialog dialog) {
    this.fragment = fragment;
    this.dialog = dialog;
  }

  @Override public void onClick(View v) {
    if ("1".equals(fragment.status)) {
      fragment.changeGoodsStatus("2");
    } else if ("2".equals(fragment.status)) {
      fragment.changeGoodsStatus("1");
    } else {
      // Other list views use the selected goods' own type: "1" sends "2" and "2" sends "1", while
      // any other type or no selection sends nothing, though the dialog still closes.
      if (fragment.selectedGoods != null) {
        if ("1".equals(fragment.selectedGoods.getType())) {
          fragment.changeGoodsStatus("2");
        }
        if ("2".equals(fragment.selectedGoods.getType())) {
          fragment.changeGoodsStatus("1");
        }
      }
    }
    dialog.getDialog().dismiss();
  }
}
