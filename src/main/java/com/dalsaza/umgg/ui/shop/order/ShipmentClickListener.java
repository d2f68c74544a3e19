/*
 * Calls onSuccess on the held ShipmentActivity each time the view it is attached to is clicked.
 */
package com.dalsaza.umgg.ui.shop.order;

import android.view.View;

class ShipmentClickListener implements View.OnClickListener {
    final ShipmentActivity activity;

    ShipmentClickListener(ShipmentActivity shipmentActivity) {
        activity = shipmentActivity;
    }

    @Override
    public void onClick(View v) {
        activity.onSuccess();
    }
}
