/*
 * Handles messages posted to GoodsAddActivity: a message with what 1 and a positive arg1 refreshes
 * both of the activity's adapters and then shows the no-upload dialog with that count as its text.
 */
package com.dalsaza.umgg.ui.shop.goods;

import android.os.Handler;
import android.os.Message;

class GoodsAddHandler extends Handler {
    final GoodsAddActivity activity;

    GoodsAddHandler(GoodsAddActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Only what == 1 is acted on; any other message, or an arg1 of zero or less, is ignored.
        switch (msg.what) {
        case 1:
            if (msg.arg1 > 0) {
                int temp = msg.arg1;
                activity.goodsAdapter.notifyDataSetChanged();
                activity.detailAdapter.notifyDataSetChanged();
                activity.showNoUploadDialog(temp + "");
                // 将msg.arg1变为0
                msg.arg1 = 0;
            }
            break;
        }
    }
}
