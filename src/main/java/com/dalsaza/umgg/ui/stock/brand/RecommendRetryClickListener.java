/*
 * Retry action for the recommended-brand list. It re-requests the activity's current pageIndex,
 * which may be page 1 or a failed load-more page.
 */
package com.dalsaza.umgg.ui.stock.brand;

import android.view.View;

class RecommendRetryClickListener implements View.OnClickListener {

    final BrandListRecommendActivity activity;

    RecommendRetryClickListener(BrandListRecommendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.requestPage(activity.pageIndex + "");
    }

}
