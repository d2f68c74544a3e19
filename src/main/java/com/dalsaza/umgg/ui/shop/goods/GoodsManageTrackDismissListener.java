/*
 * Click handler on the group picker that reports an analytics event, whose id depends on whether
 * the fragment's status is "1", then opens the new-group dialog and closes the picker. The
 * fragment's status must not be null, since equals is called on it.
 */
package com.dalsaza.umgg.ui.shop.goods;

import android.view.View;

import com.dalsaza.umgg.ui.view.dialog.GroupDialog;
import com.umeng.analytics.MobclickAgent;

class GoodsManageTrackDismissListener implements View.OnClickListener {
  final GoodsManageFragement fragment;

  private final GroupDialog dialog;

  GoodsManageTrackDismissListener(final GoodsManageFragement fragment, final GroupDialog dialog) {

    this.fragment = fragment;
    this.dialog = dialog;
  }

  @Override public void onClick(View v) {
    if (fragment.status.equals("1")) {
      MobclickAgent.onEvent(fragment.getActivity(), "1232");
    } else {
      MobclickAgent.onEvent(fragment.getActivity(), "1252");
    }
    fragment.showNewGroupDialog();
    dialog.getDialog().dismiss();
  }
}
