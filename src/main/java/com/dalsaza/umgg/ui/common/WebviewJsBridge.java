/*
 * Object that WebviewActivity exposes to page JavaScript; it holds the activity, and its
 * notifyOnAndroid override leaves the received value unused.
 */
package com.dalsaza.umgg.ui.common;

import com.dalsaza.umgg.ui.frame.NotifyBridge;

class WebviewJsBridge extends NotifyBridge {
    final WebviewActivity activity;


    WebviewJsBridge(WebviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void notifyOnAndroid(final String val) {
    }
}
