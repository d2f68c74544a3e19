/*
 * Keeps the activity's addressCode in step with the return-type radio group while the return-money
 * dialog is open.
 */
package com.dalsaza.umgg.ui.shop.order;

import android.text.TextUtils;
import android.widget.RadioGroup;

import com.dalsaza.umgg.R;

class ReturnTypeCheckListener implements RadioGroup.OnCheckedChangeListener {
    final OrderReturnCallback owner;

    ReturnTypeCheckListener(OrderReturnCallback orderReturnCallback) {
        owner = orderReturnCallback;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_returngoods:
                // Picking return-goods keeps a code only when an address object exists and a code
                // is already set, then reloads it from that address. Otherwise it clears the code
                // to "", which makes the submit listener show its toast.
                if (owner.activity.address == null || TextUtils.isEmpty(owner.activity.addressCode))
                    owner.activity.addressCode = "";
                else
                    owner.activity.addressCode = owner.activity.address.getAddressCode();
                break;
            // Switching to refund leaves addressCode untouched.
            case R.id.rb_refund:
                break;
        }
    }
}
