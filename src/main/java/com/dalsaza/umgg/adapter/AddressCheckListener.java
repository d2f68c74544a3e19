package com.dalsaza.umgg.adapter;

import android.view.View;

import com.dalsaza.umgg.bean.Address;

/**
 * Click handler bound to one Address. It hands that address to the AddressPickAdapter listener, and
 * does nothing when no listener is registered.
 */
class AddressCheckListener implements View.OnClickListener {
    private final Address address;
    final AddressPickAdapter adapter;

    AddressCheckListener(AddressPickAdapter adapter, Address address) {
        this.adapter = adapter;
        this.address = address;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onAddressClick(address);
        }
    }
}
