/*
 * Touch handler that closes the detail panels on any touch and returns false, so the view still
 * handles the event normally.
 */
package com.dalsaza.umgg.ui.stock.goods;

import android.view.MotionEvent;
import android.view.View;

class GoodsDetailTouchListener implements View.OnTouchListener  {
    final GoodsDetailActivity activity;

    GoodsDetailTouchListener(GoodsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.closeDetailPanels();
        return false;
    }
}
