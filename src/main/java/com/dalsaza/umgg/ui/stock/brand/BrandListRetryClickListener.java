/*
 * Retry action for the brand list fragments. It shows the loading view and reloads from page 1,
 * not from the page that failed.
 */
package com.dalsaza.umgg.ui.stock.brand;

import android.view.View;

class BrandListRetryClickListener implements View.OnClickListener {

    final BrandListBaseFrament fragment;

    BrandListRetryClickListener(BrandListBaseFrament fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.listView.showLoading(true);
        fragment.loadPage(1);
    }

}
