package com.dalsaza.umgg.ui.shop.order;

import android.view.View;

import com.umeng.analytics.e;

/**
 * Cancel button of the refusal dialog: closes the shared dialog without sending any request.
 */
class RefuseDismissListener implements View.OnClickListener {
    final OrderReturnCallback owner;

    RefuseDismissListener(OrderReturnCallback orderReturnCallback) {
        owner = orderReturnCallback;
    }

    @Override
    public void onClick(View v) {
        e.b(owner.activity.getApplicationContext(), "1399");
        owner.activity.dialog.dismiss();
    }
}
