/*
 * JavaScript bridge for the shop preview screen. notifyOnAndroid receives an action string from
 * the page and ignores it.
 */
package com.dalsaza.umgg.ui.shop.information;

import com.dalsaza.umgg.ui.frame.NotifyBridge;

class ShopSeeJsBridge extends NotifyBridge {
    final ShopSeeActivity activity;

    ShopSeeJsBridge(ShopSeeActivity activity) {
        this.activity = activity;
    }

    /**
     * JS需要android做什么操作
     *
     * @param action
     */
    @Override
    public void notifyOnAndroid(final String action) {
    }
}
