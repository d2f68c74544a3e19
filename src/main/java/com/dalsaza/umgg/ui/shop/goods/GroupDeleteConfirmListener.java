/*
 * Confirm handler for deleting one goods group: it closes the dialog first and then asks the group
 * fragment to delete that group, identified by its group code, for the shop code from LoginHelper.
 */
package com.dalsaza.umgg.ui.shop.goods;

import android.view.View;

import com.dalsaza.umgg.bean.GroupEntity;
import com.dalsaza.umgg.ui.login.LoginHelper;
import com.dalsaza.umgg.ui.view.dialog.CenterTextDialog;

class GroupDeleteConfirmListener implements View.OnClickListener {

  final GoodsGroupFragement fragment;
  private final CenterTextDialog dialog;
  private final GroupEntity group;

  GroupDeleteConfirmListener(final GoodsGroupFragement fragment, final CenterTextDialog dialog,
      final GroupEntity group) {
    this.fragment = fragment;
    this.dialog = dialog;
    this.group = group;
  }

  @Override public void onClick(View v) {
    dialog.getDialog().dismiss();
    fragment.deleteGroup(LoginHelper.getShopCode(fragment.getActivity()), group.getGroupCode());
  }
}
