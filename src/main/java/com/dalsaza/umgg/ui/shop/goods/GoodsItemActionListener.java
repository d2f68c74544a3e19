/*
 * Handles the buttons inside a goods row of the management list. The row's entity becomes the
 * fragment's selectedGoods first, which later dialogs and HTTP replies act on, then the clicked
 * view's id picks sharing, shelving, grouping, deleting or editing. Each action reports an
 * analytics event whose id depends on whether the fragment's status is "1".
 */
package com.dalsaza.umgg.ui.shop.goods;

import android.content.Intent;
import android.view.View;

import com.dalsaza.umgg.AppApplication;
import com.dalsaza.umgg.R;
import com.dalsaza.umgg.adapter.GoodsManageAdapter;
import com.dalsaza.umgg.bean.ShopGoodsEntity;
import com.dalsaza.umgg.ui.stock.GoodsShareHelper;
import com.umeng.analytics.MobclickAgent;

class GoodsItemActionListener implements GoodsManageAdapter.GoodsActionListener {

  final GoodsManageFragement fragment;

  GoodsItemActionListener(final GoodsManageFragement fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onAction(final View view, final View parentView, final View footerView,
      final ShopGoodsEntity entity) {
    // Set before the switch so every action, and any reply that comes later, sees the tapped row;
    // it stays set after the action ends, even for ids that match no case.
    fragment.selectedGoods = entity;
    switch (view.getId()) {
      case R.id.tv_sail:
        if (fragment.status.equals("1")) {
          MobclickAgent.onEvent(fragment.getActivity(), "1216");
        } else {
          MobclickAgent.onEvent(fragment.getActivity(), "1236");
        }
        // The share dialog gets the goods code as title and the name as subtitle; its completion
        // callback refreshes the list from page 1.
        fragment.title = fragment.selectedGoods.getGoodsCode();
        fragment.subtitle = fragment.selectedGoods.getGoodsName();
        fragment.keyword = fragment.selectedGoods.getShareUrl();
        fragment.sellDialog = new GoodsShareHelper(fragment.getActivity(), fragment.title, fragment.subtitle,
            fragment.selectedGoods.getImgUrl(), fragment.selectedGoods.getHomePageShareEntity(), new SharePopupCallbackAdapter(this));
        fragment.sellDialog.submitShare();
        break;
      case R.id.layout_up_and_down:
        if (fragment.status.equals("1")) {
          MobclickAgent.onEvent(fragment.getActivity(), "1229");
        } else {
          MobclickAgent.onEvent(fragment.getActivity(), "1249");
        }
        fragment.showUpDownDialog();
        break;
      case R.id.layout_type:
        if (fragment.status.equals("1")) {
          MobclickAgent.onEvent(fragment.getActivity(), "1230");
        } else {
          MobclickAgent.onEvent(fragment.getActivity(), "1250");
        }
        // Groups are fetched from the server only when the application cache is null or empty, and
        // that reply opens the picker; otherwise the cached list is shown at once.
        if (AppApplication.getInstance().getGroupList() == null
            || AppApplication.getInstance().getGroupList().size() == 0) {
          fragment.fetchGroupList();
        } else {
          if (fragment.selectedGoods != null) {
            fragment.showGroupDialog(AppApplication.getInstance().getGroupList(),
                fragment.selectedGoods.getGroup());
          }
        }
        break;
      case R.id.layout_delete:
        if (fragment.status.equals("1")) {
          MobclickAgent.onEvent(fragment.getActivity(), "1231");
        } else {
          MobclickAgent.onEvent(fragment.getActivity(), "1251");
        }
        fragment.showDeleteDialog();
        break;
      case R.id.layout_editor:
        if (fragment.status.equals("1")) {
          MobclickAgent.onEvent(fragment.getActivity(), "1228");
        } else {
          MobclickAgent.onEvent(fragment.getActivity(), "1248");
        }
        Intent intent = new Intent();
        // goodsType "0" and "1" open different edit screens with the same GOODS_CODE extra; any
        // other type starts nothing.
        if ("0".equals(entity.getGoodsType())) {
          intent.setClass(fragment.getActivity(), GoodsEditActivity.class);
          intent.putExtra("GOODS_CODE",
              fragment.selectedGoods.getGoodsCode());
          fragment.startActivity(intent);
        } else if ("1".equals(
            entity.getGoodsType())) {
          intent.setClass(fragment.getActivity(), GoodsSelfEditActivity.class);
          intent.putExtra("GOODS_CODE",
              fragment.selectedGoods.getGoodsCode());
          fragment.startActivity(intent);
        }
        break;
    }
  }
}
