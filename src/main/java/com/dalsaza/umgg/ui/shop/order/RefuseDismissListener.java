/*
 * Closes the shared dialog from the refuse dialog's left button, logging its own analytics event,
 * distinct from DialogDismissListener's.
 */
package com.dalsaza.umgg.ui.shop.order;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

class RefuseDismissListener implements View.OnClickListener {
    final OrderReturnCallback owner;

    RefuseDismissListener(OrderReturnCallback orderReturnCallback) {
        owner = orderReturnCallback;
    }

    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent(owner.activity.getApplicationContext(), "1399");
        owner.activity.dialog.dismiss();
    }
}
