/*
 * Cancel action for a text dialog: it closes the dialog and records an analytics event against the
 * edit screen's activity field, leaving that screen open.
 */
package com.dalsaza.umgg.ui.shop.goods;

import android.view.View;

import com.dalsaza.umgg.ui.view.dialog.CenterTextDialog;

class DialogCancelClickListener implements View.OnClickListener {
    final GoodsEditActivity activity;
    private final CenterTextDialog dialog;

    DialogCancelClickListener(GoodsEditActivity activity, CenterTextDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.getDialog().dismiss();
        com.umeng.analytics.MobclickAgent.onEvent(activity.activity, "1283");
    }
}
