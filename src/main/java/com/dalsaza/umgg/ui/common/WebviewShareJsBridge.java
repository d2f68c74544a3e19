/*
 * JavaScript bridge that WebviewShareActivity registers on its WebView; it keeps the activity, and
 * notifyOnAndroid leaves the received value unused.
 */
package com.dalsaza.umgg.ui.common;

import com.dalsaza.umgg.ui.frame.NotifyBridge;

class WebviewShareJsBridge extends NotifyBridge {
    final WebviewShareActivity activity;


    WebviewShareJsBridge(WebviewShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void notifyOnAndroid(final String val) {
    }

}
