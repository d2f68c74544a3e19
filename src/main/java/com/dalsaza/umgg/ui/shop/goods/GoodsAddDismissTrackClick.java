/*
 * Click listener that closes a text dialog and then records an analytics event; the add-goods
 * activity stays open and its fields are unchanged.
 */
package com.dalsaza.umgg.ui.shop.goods;

import android.view.View;

import com.dalsaza.umgg.ui.view.dialog.CenterTextDialog;

class GoodsAddDismissTrackClick implements View.OnClickListener {
    final GoodsAddActivity activity;

    GoodsAddDismissTrackClick(GoodsAddActivity activity, CenterTextDialog simpleDialog) {
        this.activity = activity;
        this.simpleDialog = simpleDialog;
    }

    private final CenterTextDialog simpleDialog;

    @Override
    public void onClick(View v) {
        simpleDialog.getDialog().dismiss();
        com.umeng.analytics.MobclickAgent.onEvent(activity.activity, "1509");
    }
}
