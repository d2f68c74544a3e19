/*
 * Closes the activity's shared dialog from the confirm-receipt dialog's left button, after logging
 * an analytics event with the application context.
 */
package com.dalsaza.umgg.ui.shop.order;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

class DialogDismissListener implements View.OnClickListener {
    final OrderReturnCallback owner;

    DialogDismissListener(OrderReturnCallback orderReturnCallback) {
        owner = orderReturnCallback;
    }

    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent(owner.activity.getApplicationContext(), "1466");
        owner.activity.dialog.dismiss();
    }
}
