/*
 * Confirm handler used by the group activity to switch goods between types "1" and "2". The type
 * it was built with picks the opposite value, and any other type falls back to the activity's
 * goodsEntity, which is skipped when null. The dialog closes in every case.
 */
package com.dalsaza.umgg.ui.shop.goods;

import android.view.View;

import com.dalsaza.umgg.ui.view.dialog.CenterTextDialog;

class GroupTypeToggleListener implements View.OnClickListener {

  final GoodsGroupActivity activity;
  private final String type;
  private final CenterTextDialog dialog;

  GroupTypeToggleListener(final GoodsGroupActivity activity, final String type,
      final CenterTextDialog dialog) {
    this.activity = activity;
    this.type = type;
    this.dialog = dialog;
  }

  @Override public void onClick(View v) {
    if ("1".equals(type)) {
      activity.modifyGoods("2");
    } else if ("2".equals(type)) {
      activity.modifyGoods("1");
    } else {
      if (activity.goodsEntity != null) {
        if ("1".equals(activity.goodsEntity.getType())) {
          activity.modifyGoods("2");
        }
        if ("2".equals(activity.goodsEntity.getType())) {
          activity.modifyGoods("1");
        }
      }
    }
    dialog.getDialog().dismiss();
  }
}
