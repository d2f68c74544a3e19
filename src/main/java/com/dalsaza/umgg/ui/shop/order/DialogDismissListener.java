package com.dalsaza.umgg.ui.shop.order;

import android.view.View;

import com.umeng.analytics.e;

/**
 * Cancel button of the receipt dialog: closes the shared dialog without sending any status.
 */
class DialogDismissListener implements View.OnClickListener {
    final OrderReturnCallback owner;

    DialogDismissListener(OrderReturnCallback orderReturnCallback) {
        owner = orderReturnCallback;
    }

    @Override
    public void onClick(View v) {
        e.b(owner.activity.getApplicationContext(), "1466");
        owner.activity.dialog.dismiss();
    }
}
