/*
 * Confirm handler of the edit dialog for an existing group. A non-empty name closes the dialog and
 * passes the shop code, the group's code and the new name to the fragment's createGroup; an empty
 * name shows a toast and the dialog stays open for correction.
 */
package com.dalsaza.umgg.ui.shop.goods;

import android.text.TextUtils;
import android.view.View;

import com.dalsaza.umgg.R;
import com.dalsaza.umgg.bean.GroupEntity;
import com.dalsaza.umgg.ui.login.LoginHelper;
import com.dalsaza.umgg.ui.view.dialog.CenterEditDialog;
import com.dalsaza.umgg.util.ToastUtil;

class GroupNameConfirmListener implements View.OnClickListener {

  final GoodsGroupFragement fragment;
  private final CenterEditDialog dialog;
  private final GroupEntity group;

  GroupNameConfirmListener(final GoodsGroupFragement fragment, final CenterEditDialog dialog,
      final GroupEntity group) {

    this.fragment = fragment;
    this.dialog = dialog;
    this.group = group;
  }

  @Override public void onClick(View v) {
    if (!TextUtils.isEmpty(dialog.getText())) {
      dialog.getDialog().dismiss();
      fragment.createGroup(LoginHelper.getShopCode(fragment.getActivity()), group.getGroupCode(),
          dialog.getText());
    } else {
      ToastUtil.showToast(fragment.getActivity(), fragment.getString(R.string.group_name_is_empty_tip));
    }
  }
}
