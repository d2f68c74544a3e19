/*
 * Save handler of the new-group edit dialog in goods management. A non-empty name closes the
 * dialog and sends an add-group request whose reply goes to the fragment's requestListener; an
 * empty name shows a toast and leaves the dialog open for another try.
 */
package com.dalsaza.umgg.ui.shop.goods;

import android.text.TextUtils;
import android.view.View;

import com.dalsaza.umgg.R;
import com.dalsaza.umgg.ui.login.LoginHelper;
import com.dalsaza.umgg.ui.view.dialog.CenterEditDialog;
import com.dalsaza.umgg.util.ToastUtil;
import com.dalsaza.umgg.util.request.ApiRequests;

class GroupCreateListener implements View.OnClickListener {

  final GoodsManageFragement fragment;
  private final CenterEditDialog dialog;

  GroupCreateListener(final GoodsManageFragement fragment, final CenterEditDialog dialog) {

    this.fragment = fragment;
    this.dialog = dialog;
  }

  @Override public void onClick(View v) {
    if (!TextUtils.isEmpty(dialog.getText())) {
      dialog.getDialog().dismiss();
      ApiRequests.addGoodsGroup(LoginHelper.getShopCode(fragment.getActivity()), dialog.getText(),
          fragment.requestListener, fragment.getActivity());
    } else {
      ToastUtil.showToast(fragment.getActivity(), fragment.getString(R.string.new_groupname_check));
    }
  }
}
