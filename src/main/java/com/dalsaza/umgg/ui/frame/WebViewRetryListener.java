/*
 * Retry handler for a BaseWebView's error page: it hides errorView and reloads, so a failed page
 * gets another attempt.
 */
package com.dalsaza.umgg.ui.frame;

import android.view.View;

class WebViewRetryListener implements View.OnClickListener {

    final BaseWebView webView;

    WebViewRetryListener(BaseWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onClick(View v) {
        // hide error page
        webView.errorView.setVisibility(View.GONE);
        // reload current webpage
        webView.reload();
    }
}
