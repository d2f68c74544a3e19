/*
 * Confirm listener for the self-edit submit dialog. It records an analytics event, then runs the
 * activity's submit callback, and only afterwards closes the dialog.
 */
package com.dalsaza.umgg.ui.shop.goods;

import android.view.View;

import com.dalsaza.umgg.ui.view.dialog.CenterTextDialog;

class SelfEditTrackSubmitClick implements View.OnClickListener {
    final GoodsSelfEditActivity activity;

    SelfEditTrackSubmitClick(GoodsSelfEditActivity activity, CenterTextDialog simpleDialog) {
        this.activity = activity;
        this.simpleDialog = simpleDialog;
    }

    private final CenterTextDialog simpleDialog;

    @Override
    public void onClick(View v) {
        com.umeng.analytics.MobclickAgent.onEvent(activity.activity, "1534");
        // The dialog is still showing while onSubmitConfirmed runs; it is closed only after that
        // call returns.
        activity.onSubmitConfirmed();
        simpleDialog.getDialog().dismiss();
    }
}
