/*
 * Sends status "7" for one order when the confirm-receipt dialog's right button is tapped, after
 * logging an analytics event.
 */
package com.dalsaza.umgg.ui.shop.order;

import android.view.View;

import com.dalsaza.umgg.ui.login.LoginHelper;
import com.dalsaza.umgg.util.request.ApiRequests;
import com.umeng.analytics.MobclickAgent;

class RefundConfirmListener implements View.OnClickListener {
    final OrderReturnCallback owner;
    /**
     * Holds the order code passed in by onConfirmReceipt, not display text.
     */
    private final String message;

    RefundConfirmListener(OrderReturnCallback orderReturnCallback, String string) {
        owner = orderReturnCallback;
        message = string;
    }

    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent(owner.activity.getApplicationContext(), "1465");
        // The dialog is not dismissed here.
        ApiRequests.updateOrderStatus(owner.activity, owner.activity,
                message,
                "7", LoginHelper.getShopCode(owner.activity), "", "");
    }
}
