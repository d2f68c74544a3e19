/*
 * Forwards every click to initAfterData on the held OrderReturnActivityNew, so any view it is
 * attached to re-runs that method.
 */
package com.dalsaza.umgg.ui.shop.order;

import android.view.View;

class ReturnActivityClickListener implements View.OnClickListener {
    final OrderReturnActivityNew activity;

    ReturnActivityClickListener(OrderReturnActivityNew orderReturnActivityNew) {
        activity = orderReturnActivityNew;
    }

    @Override
    public void onClick(View v) {
        activity.initAfterData();
    }
}
