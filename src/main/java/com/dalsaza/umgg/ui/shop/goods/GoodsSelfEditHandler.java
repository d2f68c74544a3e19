/*
 * Handler that runs on the Looper of the thread that constructs it, as the no-argument Handler
 * constructor does. It reacts only to messages whose what is 1, refreshing both image adapters and
 * then showing a dialog.
 */
package com.dalsaza.umgg.ui.shop.goods;

import android.os.Handler;
import android.os.Message;

class GoodsSelfEditHandler extends Handler {
    final GoodsSelfEditActivity activity;

    GoodsSelfEditHandler(GoodsSelfEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // Only a positive arg1 is acted on; zero or negative values are ignored, and so is
                // every other what value.
                if (msg.arg1 > 0) {
                    int tag = msg.arg1;
                    activity.goodsImageAdapter.notifyDataSetChanged();
                    activity.detailImageAdapter.notifyDataSetChanged();

                    // The count reaches the dialog as a decimal string, e.g. arg1 3 gives "3".
                    activity.showUnuploadedPicDialog(tag + "");
                    msg.arg1 = 0;
                }
                break;
        }
    }
}
