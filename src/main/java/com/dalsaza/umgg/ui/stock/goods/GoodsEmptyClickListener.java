/*
 * Click handler holding a goods fragment whose onClick has an empty body, so clicks have no
 * effect.
 */
package com.dalsaza.umgg.ui.stock.goods;

import android.view.View;

class GoodsEmptyClickListener implements View.OnClickListener {

    final GoodsBaseFragment fragment;

    GoodsEmptyClickListener(GoodsBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

    }

}
