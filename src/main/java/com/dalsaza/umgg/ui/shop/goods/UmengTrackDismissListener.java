/*
 * Click handler on the group activity's picker that reports an analytics event chosen by the type
 * it was built with, opens the new-group dialog and then closes the picker. The type must not be
 * null, since equals is called on it.
 */
package com.dalsaza.umgg.ui.shop.goods;

import android.view.View;

import com.dalsaza.umgg.ui.view.dialog.GroupDialog;
import com.umeng.analytics.MobclickAgent;

class UmengTrackDismissListener implements View.OnClickListener {
  final GoodsGroupActivity activity;
  private final String type;
  private final GroupDialog dialog;

  UmengTrackDismissListener(final GoodsGroupActivity activity, final String type,
      final GroupDialog dialog) {
    this.activity = activity;
    this.type = type;
    this.dialog = dialog;
  }

  @Override public void onClick(View v) {
    if (type.equals("1")) {
      MobclickAgent.onEvent(activity.getApplicationContext(), "1232");
    } else {
      MobclickAgent.onEvent(activity.getApplicationContext(), "1252");
    }
    activity.showNewGroupDialog();
    dialog.getDialog().dismiss();
  }
}
