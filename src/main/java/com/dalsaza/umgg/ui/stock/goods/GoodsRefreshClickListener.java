/*
 * Click handler that shows the fragment's loading view and reloads its list from page 1.
 */
package com.dalsaza.umgg.ui.stock.goods;

import android.view.View;

class GoodsRefreshClickListener implements View.OnClickListener {

    final GoodsBaseFragment fragment;

    GoodsRefreshClickListener(GoodsBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showLoading(true);
        fragment.loadPage(1);
    }

}
