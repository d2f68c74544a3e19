/*
 * Click listener that closes a text dialog and then records an analytics event; unlike the
 * finishing variant, it leaves the edit activity open and none of its fields are touched.
 */
package com.dalsaza.umgg.ui.shop.goods;

import android.view.View;

import com.dalsaza.umgg.ui.view.dialog.CenterTextDialog;

class DismissSimpleDialogTrackClick implements View.OnClickListener {
    final GoodsSelfEditActivity activity;

    DismissSimpleDialogTrackClick(GoodsSelfEditActivity activity, CenterTextDialog simpleDialog) {
        this.activity = activity;
        this.simpleDialog = simpleDialog;
    }

    private final CenterTextDialog simpleDialog;

    @Override
    public void onClick(View v) {
        simpleDialog.getDialog().dismiss();
        com.umeng.analytics.MobclickAgent.onEvent(activity.activity, "1283");
    }
}
