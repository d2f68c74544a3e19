/*
 * Keeps all link navigation inside the story WebView and shows the activity's no-data view when a
 * load fails.
 */
package com.dalsaza.umgg.ui.stock.brand;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class BrandStoryWebViewClient extends WebViewClient {

    final BrandStoryActivity activity;

    BrandStoryWebViewClient(BrandStoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Every link is loaded in this same view, and returning true stops the system from opening
        // it elsewhere.
        view.loadUrl(url);
        return true;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        // Any reported load error makes the no-data view visible.
        activity.noDataView.setVisibility(View.VISIBLE);
    }
}
