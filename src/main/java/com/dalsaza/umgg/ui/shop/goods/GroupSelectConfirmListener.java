/*
 * Confirm handler of the group picker: at least one group must be ticked, otherwise a toast is
 * shown and the picker stays open.
 */
package com.dalsaza.umgg.ui.shop.goods;

import android.view.View;

import com.dalsaza.umgg.R;
import com.dalsaza.umgg.ui.login.LoginHelper;
import com.dalsaza.umgg.ui.view.dialog.GroupDialog;
import com.dalsaza.umgg.util.ToastUtil;

class GroupSelectConfirmListener implements View.OnClickListener {

  final GoodsManageFragement fragment;
  private final GroupDialog dialog;

  GroupSelectConfirmListener(final GoodsManageFragement fragment, final GroupDialog dialog) {

    this.fragment = fragment;
    this.dialog = dialog;
  }

  @Override public void onClick(View v) {
    if (dialog.getSelectedCodes() != null && dialog.getSelectedCodes().size() != 0) {
      fragment.saveGroups(LoginHelper.getShopCode(fragment.getActivity()),
          fragment.selectedGoods.getGoodsCode(), dialog.getSelectedCodes());
      // groupList is read by the response listener's addProductToGroup branch, which copies it
      // onto the selected goods once the server accepts the change.
      fragment.groupList = dialog.getSelectedGroups();
      dialog.getDialog().dismiss();
    } else {
      ToastUtil.showToast(fragment.getActivity(), R.string.group_must_have_one);
    }
  }
}
