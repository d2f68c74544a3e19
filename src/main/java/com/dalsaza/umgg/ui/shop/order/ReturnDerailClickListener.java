/*
 * Forwards every click to initAfterData on the held ReturnDerailActivity, so any view it is
 * attached to re-runs that method.
 */
package com.dalsaza.umgg.ui.shop.order;

import android.view.View;

class ReturnDerailClickListener implements View.OnClickListener {
    final ReturnDerailActivity activity;

    ReturnDerailClickListener(ReturnDerailActivity returnDerailActivity) {
        activity = returnDerailActivity;
    }

    @Override
    public void onClick(View v) {
        activity.initAfterData();
    }
}
