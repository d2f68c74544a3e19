/*
 * Bridge receiver tied to the goods detail activity whose notifyOnAndroid ignores every JSON
 * message it receives.
 */
package com.dalsaza.umgg.ui.stock.goods;

import com.dalsaza.umgg.ui.frame.NotifyBridge;

class GoodsDetailNotifier extends NotifyBridge {
    final GoodsDetailActivity activity;

    GoodsDetailNotifier(GoodsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void notifyOnAndroid(String json) {
    }
}
