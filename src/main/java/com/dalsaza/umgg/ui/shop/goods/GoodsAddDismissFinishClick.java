/*
 * Click listener that closes a text dialog on the add-goods screen, records an analytics event and
 * finishes the activity, leaving the screen.
 */
package com.dalsaza.umgg.ui.shop.goods;

import android.view.View;

import com.dalsaza.umgg.ui.view.dialog.CenterTextDialog;

class GoodsAddDismissFinishClick implements View.OnClickListener {
    final GoodsAddActivity activity;

    GoodsAddDismissFinishClick(GoodsAddActivity activity, CenterTextDialog simpleDialog) {
        this.activity = activity;
        this.simpleDialog = simpleDialog;
    }

    private final CenterTextDialog simpleDialog;

    @Override
    public void onClick(View v) {
        // Dismissing first means the dialog is no longer showing when finish() tears the activity
        // down.
        simpleDialog.getDialog().dismiss();
        com.umeng.analytics.MobclickAgent.onEvent(activity.activity, "1510");
        activity.finish();
    }
}
