/*
 * Main-thread message handler for the goods edit screen that acts only on what 1 with a positive
 * arg1. Both image grids are refreshed, and the count goes to showNoUploadDialog as text.
 */
package com.dalsaza.umgg.ui.shop.goods;

import android.os.Handler;
import android.os.Message;

class GoodsEditHandler extends Handler {
    final GoodsEditActivity activity;

    GoodsEditHandler(GoodsEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                if (msg.arg1 > 0) {
                    int oldCount = msg.arg1;
                    activity.goodsAdapter.notifyDataSetChanged();
                    activity.detailAdapter.notifyDataSetChanged();
                    // The count is passed as a string, so 3 becomes "3".
                    activity.showNoUploadDialog(oldCount + "");
                    msg.arg1 = 0;
                }
                break;
        }
    }
}
