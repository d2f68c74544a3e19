/*
 * Submits the choice from the return-money dialog built by OrderReturnCallback.onRefuseReturn. On
 * each click it checks which radio button is selected and sends a status update for the stored
 * order code. It uses the activity's addressCode, which ReturnTypeCheckListener and the address
 * picker may have changed since the dialog opened.
 */
package com.dalsaza.umgg.ui.shop.order;

import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;

import com.dalsaza.umgg.R;
import com.dalsaza.umgg.ui.login.LoginHelper;
import com.dalsaza.umgg.util.ToastUtil;
import com.dalsaza.umgg.util.request.ApiRequests;
import com.umeng.analytics.MobclickAgent;

class ReturnSubmitClickListener implements View.OnClickListener {
    final OrderReturnCallback owner;
    private final RadioButton refundRadio;
    private final String ordCode;
    private final RadioButton reGoodsRadio;

    ReturnSubmitClickListener(OrderReturnCallback orderReturnCallback, RadioButton radioButton, String orderCode, RadioButton radioButton2) {
        owner = orderReturnCallback;
        refundRadio = radioButton;
        ordCode = orderCode;
        reGoodsRadio = radioButton2;
    }

    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent(owner.activity.getApplicationContext(), "1461");
        // The refund branch is checked first, so if both buttons were somehow checked, refund
        // wins; with neither checked, only the event is logged.
        if (refundRadio.isChecked()) {
            // A refund sends status "1" and always passes an empty address code, whatever the
            // activity holds.
            ApiRequests.updateOrderStatus(owner.activity.getApplicationContext(), owner.activity,
                    ordCode,
                    "1",
                    LoginHelper.getShopCode(owner.activity.getApplicationContext()),
                    "",
                    "");
        } else if (reGoodsRadio.isChecked()) {
            // A null or empty code blocks the return-goods request and asks the user to choose a
            // return address. The dialog stays open, so they can pick one and tap again.
            if (TextUtils.isEmpty(owner.activity.addressCode)) {
                ToastUtil.showToast(owner.activity.getApplicationContext(), owner.activity.getString(R.string.choose_return_address));
            } else {
                ApiRequests.updateOrderStatus(owner.activity.getApplicationContext(), owner.activity,
                        ordCode,
                        "2",
                        LoginHelper.getShopCode(owner.activity.getApplicationContext()),
                        "",
                        owner.activity.addressCode);
            }
        }
    }
}
