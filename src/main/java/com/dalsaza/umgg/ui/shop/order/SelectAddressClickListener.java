/*
 * Opens the address picker for result when the return-money dialog's address line is tapped, after
 * logging an analytics event.
 */
package com.dalsaza.umgg.ui.shop.order;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.dalsaza.umgg.ui.shop.adress.AdressReceiveActivity;
import com.umeng.analytics.MobclickAgent;

class SelectAddressClickListener implements View.OnClickListener {
    final OrderReturnCallback owner;

    SelectAddressClickListener(OrderReturnCallback orderReturnCallback) {
        owner = orderReturnCallback;
    }

    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent(owner.activity.getApplicationContext(), "1460");
        Intent intent = new Intent();
        intent.setClass(owner.activity, AdressReceiveActivity.class);
        // The current addressCode is passed as an extra only when an address object exists and its
        // code is non-empty. Both branches use the same request code and differ only in that
        // extra.
        if (owner.activity.address == null || TextUtils.isEmpty(owner.activity.addressCode)) {
            owner.activity.startActivityForResult(intent, 100);
        } else {
            intent.putExtra("addressCode", owner.activity.addressCode);
            owner.activity.startActivityForResult(intent, 100);
        }
    }
}
