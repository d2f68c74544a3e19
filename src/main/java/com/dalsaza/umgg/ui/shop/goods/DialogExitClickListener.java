/*
 * Leave-screen action for a text dialog: it closes the dialog, records an analytics event, and
 * then finishes the edit activity, so the user leaves that screen.
 */
package com.dalsaza.umgg.ui.shop.goods;

import android.view.View;

import com.dalsaza.umgg.ui.view.dialog.CenterTextDialog;

class DialogExitClickListener implements View.OnClickListener {
    final GoodsEditActivity activity;
    private final CenterTextDialog dialog;

    DialogExitClickListener(GoodsEditActivity activity, CenterTextDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.getDialog().dismiss();
        com.umeng.analytics.MobclickAgent.onEvent(activity.activity, "1282");
        activity.finish();
    }
}
