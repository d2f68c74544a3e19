/*
 * Makes the back key step back through the WebView's history. The event is consumed only when
 * there is history. With none, it returns false so the activity handles back as usual.
 */
package com.dalsaza.umgg.ui.stock.brand;

import android.view.KeyEvent;
import android.view.View;

class BrandStoryKeyListener implements View.OnKeyListener {

    final BrandStoryActivity activity;

    BrandStoryKeyListener(BrandStoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Reacting only to ACTION_DOWN means one press of back goes back one page, not two.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK
                && activity.webView.canGoBack()) {
            activity.webView.goBack();
            return true;
        }
        return false;
    }

}
