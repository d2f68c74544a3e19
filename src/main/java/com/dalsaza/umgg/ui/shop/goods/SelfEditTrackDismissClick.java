/*
 * Click listener that records an analytics event and then closes a text dialog on the self-edit
 * screen. It calls nothing else on the activity, so no submission takes place.
 */
package com.dalsaza.umgg.ui.shop.goods;

import android.view.View;

import com.dalsaza.umgg.ui.view.dialog.CenterTextDialog;

class SelfEditTrackDismissClick implements View.OnClickListener {
    final GoodsSelfEditActivity activity;

    SelfEditTrackDismissClick(GoodsSelfEditActivity activity, CenterTextDialog simpleDialog) {
        this.activity = activity;
        this.simpleDialog = simpleDialog;
    }

    private final CenterTextDialog simpleDialog;

    @Override
    public void onClick(View v) {
        com.umeng.analytics.MobclickAgent.onEvent(activity.activity, "1535");
        simpleDialog.getDialog().dismiss();
    }
}
