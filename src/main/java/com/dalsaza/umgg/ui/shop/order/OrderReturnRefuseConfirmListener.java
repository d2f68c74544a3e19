/*
 * On each tap of the confirm button, it logs an analytics event and then requests the status
 * change for this one order. The context, the activity and the shop code all come from the owning
 * callback and LoginHelper at click time, so every tap sends a new request with current values.
 */
package com.dalsaza.umgg.ui.shop.order;

import android.view.View;
import android.widget.EditText;

import com.dalsaza.umgg.ui.login.LoginHelper;
import com.dalsaza.umgg.util.request.ApiRequests;
import com.umeng.analytics.MobclickAgent;

/**
 * Confirm button of the refusal dialog: sends status 3 with the typed reason and no address code.
 */
class OrderReturnRefuseConfirmListener implements View.OnClickListener {
    private final EditText contentInput;
    private final String orderNo;
    final OrderReturnCallback owner;

    OrderReturnRefuseConfirmListener(OrderReturnCallback orderReturnCallback, EditText editText, String orderNo) {
        owner = orderReturnCallback;
        contentInput = editText;
        this.orderNo = orderNo;
    }

    @Override
    public void onClick(View v) {
        // Read at click time, so the latest input is sent; an empty box still sends an empty
        // reason.
        String refuseContent = contentInput.getText().toString();
        // The event is recorded before the request, whether or not the request then succeeds.
        MobclickAgent.onEvent(owner.activity.getApplicationContext(), "1398");
        ApiRequests.updateOrderStatus(owner.activity.getApplicationContext(), owner.activity,
                orderNo,
                "3",
                LoginHelper.getShopCode(owner.activity.getApplicationContext()),
                refuseContent,
                "");

    }
}
