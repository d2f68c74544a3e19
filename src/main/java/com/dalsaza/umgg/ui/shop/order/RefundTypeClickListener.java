/*
 * Submits a refund or a return-goods choice for one order, deciding on each click from which of
 * two radio buttons is checked. Its owner's activity supplies the context, the shop code and the
 * shared addressCode.
 */
package com.dalsaza.umgg.ui.shop.order;

import android.view.View;
import android.widget.RadioButton;

import com.dalsaza.umgg.R;
import com.dalsaza.umgg.ui.login.LoginHelper;
import com.dalsaza.umgg.util.ToastUtil;
import com.dalsaza.umgg.util.request.ApiRequests;
import com.umeng.analytics.MobclickAgent;

class RefundTypeClickListener implements View.OnClickListener {
    private final RadioButton refundRadio;
    private final String orderNo;
    private final RadioButton returnGoodsRadio;
    final ReturnActionHandler owner;

    RefundTypeClickListener(ReturnActionHandler returnActionHandler, RadioButton rbRefund, String orderNo, RadioButton rbReturngoods) {
        owner = returnActionHandler;
        refundRadio = rbRefund;
        this.orderNo = orderNo;
        returnGoodsRadio = rbReturngoods;
    }

    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent(owner.activity.getApplicationContext(), "1461");
        // A refund sends status "1" with whatever addressCode currently holds, which may be empty.
        // If neither button is checked, the click only logs the event.
        if (refundRadio.isChecked()) {
            ApiRequests.updateOrderStatus(owner.activity.getApplicationContext(), owner.activity,
                    orderNo,
                    "1",
                    LoginHelper.getShopCode(owner.activity.getApplicationContext()),
                    "",
                    owner.activity.addressCode);
        } else if (returnGoodsRadio.isChecked()) {
            // Only null is rejected. An empty addressCode passes this check and is sent with
            // status "2".
            if (owner.activity.addressCode == null) {
                ToastUtil.showToast(owner.activity.getApplicationContext(), owner.activity.getString(R.string.choose_return_address));
            } else {
                ApiRequests.updateOrderStatus(owner.activity.getApplicationContext(), owner.activity,
                        orderNo,
                        "2",
                        LoginHelper.getShopCode(owner.activity.getApplicationContext()),
                        "",
                        owner.activity.addressCode);
            }

        }
    }
}
