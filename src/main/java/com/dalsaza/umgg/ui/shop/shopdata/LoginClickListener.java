/*
 * Starts the login flow from the activity that hosts the given ShopTotalDataFragement whenever the
 * view it is attached to is clicked.
 */
package com.dalsaza.umgg.ui.shop.shopdata;

import android.view.View;

import com.dalsaza.umgg.ui.login.LoginHelper;

class LoginClickListener implements View.OnClickListener
{

    final ShopTotalDataFragement fragment;

    LoginClickListener(ShopTotalDataFragement shopDataTotalFragement) {
        fragment = shopDataTotalFragement;
    }

    @Override
    public void onClick(View view) {
        LoginHelper.startLogin(fragment.getActivity());
    }
}
