/*
 * Handles the per-row action buttons of GroupGoodsAdapter in GoodsGroupActivity. Each click first
 * stores the row's entity in activity.goodsEntity, which the dialogs and GoodsGroupRequestListener
 * later read as the goods being acted on. Share hands the row to a GoodsShareHelper, and edit
 * opens an editor chosen by goods type. Shelve, group and delete log an analytics event and open
 * the matching activity dialog.
 */
package com.dalsaza.umgg.ui.shop.goods;

import android.content.Intent;
import android.view.View;

import com.dalsaza.umgg.AppApplication;
import com.dalsaza.umgg.R;
import com.dalsaza.umgg.adapter.GroupGoodsAdapter;
import com.dalsaza.umgg.bean.GroupGoodsEntity;
import com.dalsaza.umgg.ui.stock.GoodsShareHelper;

class GoodsGroupItemActionListener implements GroupGoodsAdapter.GoodsActionListener {
    final GoodsGroupActivity activity;

    GoodsGroupItemActionListener(GoodsGroupActivity goodsGroupInstead) {
        super();
        this.activity = goodsGroupInstead;
    }

    @Override
    public void onItemAction(View actionView, View view, View view2, GroupGoodsEntity entity) {
        // This is set before the switch so that the dialogs opened below, and the HTTP replies
        // that follow, see this row until another row's action replaces it.
        activity.goodsEntity = entity;
        // An empty default lets the equals("1") checks below take the else branch instead of
        // throwing when the entity is null.
        String myType = "";
        if (activity.goodsEntity != null) {
            myType = activity.goodsEntity.getType();
        }
        switch (actionView.getId()) {
            // 分享
            case R.id.tv_sail:
                activity.pendingName = activity.goodsEntity.getGoodsCode();
                activity.pendingGroupName = activity.goodsEntity.getGoodsName();
                GoodsShareHelper goodsShareHelper = new GoodsShareHelper(activity, activity.pendingName, activity.pendingGroupName, activity.goodsEntity
                        .getImgUrl(), activity.goodsEntity.getShare());
                goodsShareHelper.submitShare();
                break;
            // 编辑
            case R.id.layout_editor:

                // Each action logs one event id when the goods type is "1" and a different id for
                // any other type.
                if (myType.equals("1")) {
                    com.umeng.analytics.MobclickAgent.onEvent(activity.getApplicationContext(), "1228");
                } else {
                    com.umeng.analytics.MobclickAgent.onEvent(activity.getApplicationContext(), "1248");
                }

                Intent intent = new Intent();
                // The editor depends on goods type: "0" opens GoodsEditActivity, "1" opens
                // GoodsSelfEditActivity, and any other value, null included, opens nothing,
                // because equals is called on the literal.
                if ("0".equals(entity.getGoodsType())) {
                    intent.setClass(activity, GoodsEditActivity.class);
                    intent.putExtra("GOODS_CODE", activity.goodsEntity.getGoodsCode());
                    activity.startActivity(intent);

                } else if ("1".equals(entity.getGoodsType())) {
                    intent.setClass(activity, GoodsSelfEditActivity.class);
                    intent.putExtra("GOODS_CODE", activity.goodsEntity.getGoodsCode());
                    activity.startActivity(intent);
                }

                break;
            // 上下架
            case R.id.layout_up_and_down:
                if (myType.equals("1")) {
                    com.umeng.analytics.MobclickAgent.onEvent(activity.getApplicationContext(), "1229");
                } else {
                    com.umeng.analytics.MobclickAgent.onEvent(activity.getApplicationContext(), "1249");
                }
                activity.showShelveDialog();
                break;

            case R.id.layout_type:
                if (myType.equals("1")) {
                    com.umeng.analytics.MobclickAgent.onEvent(activity.getApplicationContext(), "1230");
                } else {
                    com.umeng.analytics.MobclickAgent.onEvent(activity.getApplicationContext(), "1250");
                }

                // With no cached group list (null or empty), this click calls refreshGoodsList and
                // shows no dialog; the getShopGroup branch of GoodsGroupRequestListener is what
                // caches a list and opens the dialog.
                if (AppApplication.getInstance().getGroupList() == null || AppApplication.getInstance().getGroupList().size() == 0) {
                    activity.refreshGoodsList();
                } else {
                    if (activity.goodsEntity != null) {
                        // The dialog receives every shop group together with the groups this goods
                        // already has.
                        activity.showGroupDialog(AppApplication.getInstance().getGroupList(), activity.goodsEntity.getGroup());
                    }
                }
                break;
            // 删除
            case R.id.layout_delete:
                if (myType.equals("1")) {
                    com.umeng.analytics.MobclickAgent.onEvent(activity.getApplicationContext(), "1231");
                } else {
                    com.umeng.analytics.MobclickAgent.onEvent(activity.getApplicationContext(), "1251");
                }
                activity.showDeleteDialog();
                break;
        }

    }
}
