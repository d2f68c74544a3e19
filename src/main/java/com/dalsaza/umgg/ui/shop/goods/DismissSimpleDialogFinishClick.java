/*
 * Click listener for a text dialog on the edit screen that closes the dialog, records an analytics
 * event against the activity's context and then finishes the activity.
 */
package com.dalsaza.umgg.ui.shop.goods;

import android.view.View;

import com.dalsaza.umgg.ui.view.dialog.CenterTextDialog;

class DismissSimpleDialogFinishClick implements View.OnClickListener {
    final GoodsSelfEditActivity activity;

    DismissSimpleDialogFinishClick(GoodsSelfEditActivity activity, CenterTextDialog simpleDialog) {
        this.activity = activity;
        this.simpleDialog = simpleDialog;
    }

    private final CenterTextDialog simpleDialog;

    @Override
    public void onClick(View v) {
        // Dismissing before finish() means the dialog is no longer showing when its activity goes
        // away.
        simpleDialog.getDialog().dismiss();
        com.umeng.analytics.MobclickAgent.onEvent(activity.activity, "1282");
        activity.finish();
    }
}
