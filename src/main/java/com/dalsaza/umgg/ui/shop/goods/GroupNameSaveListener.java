/*
 * Save handler for a new group name in the group fragment. An empty name shows a toast and keeps
 * the dialog open; otherwise the dialog closes and an add-group request is sent with the fragment
 * itself as the listener for its reply.
 */
package com.dalsaza.umgg.ui.shop.goods;

import android.text.TextUtils;
import android.view.View;

import com.dalsaza.umgg.R;
import com.dalsaza.umgg.ui.login.LoginHelper;
import com.dalsaza.umgg.ui.view.dialog.CenterEditDialog;
import com.dalsaza.umgg.util.ToastUtil;
import com.dalsaza.umgg.util.request.ApiRequests;

class GroupNameSaveListener implements View.OnClickListener {
  final GoodsGroupFragement fragment;
  private final CenterEditDialog dialog;

  GroupNameSaveListener(final GoodsGroupFragement fragment, final CenterEditDialog dialog) {
    this.fragment = fragment;
    this.dialog = dialog;
  }

  @Override public void onClick(View v) {
    if (TextUtils.isEmpty(dialog.getText())) {
      ToastUtil.showToast(fragment.getActivity(),
          fragment.getString(R.string.group_name_is_empty_tip));
    } else {
      dialog.getDialog().dismiss();
      ApiRequests.addGoodsGroup(LoginHelper.getShopCode(fragment.getActivity()), dialog.getText(),
          fragment, fragment.getActivity());
    }
  }
}
