/*
 * Click handler bound to one Address: on click it sends that address's code and its current
 * default flag to the AddressAdapter's listener, and does nothing when no listener is set.
 */
package com.dalsaza.umgg.adapter;

import android.view.View;

import com.dalsaza.umgg.bean.Address;

class AddressDefaultClickListener implements View.OnClickListener {
    private final Address address;
    final AddressAdapter listener;

    AddressDefaultClickListener(AddressAdapter listener, Address address) {
        this.listener = listener;
        this.address = address;
    }

    @Override
    public void onClick(View v) {

        String addressCode = address.getAddressCode();
        if (listener.listener != null) {
            listener.listener.onUpdateResult(addressCode, address.getIsDefault());
        }

    }
}
