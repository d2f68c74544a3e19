/*
 * Click handler that only delegates to the fragment's onFailure method instead of starting a load
 * itself.
 */
package com.dalsaza.umgg.ui.stock.goods;

import android.view.View;

class GoodsRetryClickListener implements View.OnClickListener {

    final GoodsBaseFragment fragment;

    GoodsRetryClickListener(GoodsBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onFailure();
    }

}
