/*
 * Footer click handler that calls onFailure, so a tap loads the next page while hasMore is set.
 */
package com.dalsaza.umgg.ui.stock.goods;

import android.view.View;

class RebateRetryClickListener implements View.OnClickListener {

    final RebateActivity activity;

    RebateRetryClickListener(RebateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onFailure();
    }

}
