/*
 * Decides where each link from the login pages goes: URLs with the group site's scheme, host and
 * port stay in the WebView, and anything else goes to another app through ACTION_VIEW. Every URL
 * is first recorded in the activity's lastUrl.
 */
package com.dalsaza.umgg.ui.frame;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.dalsaza.umgg.util.AppConstants;

class MinisnsWebViewClient extends BaseWebView.BaseWebViewClient {

    final MinisnsActivity activity;

    MinisnsWebViewClient(MinisnsActivity activity, BaseWebView webView) {
        webView.super();
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        activity.lastUrl = url;
        if (!isGroupSiteUrl(url)) {
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (ActivityNotFoundException e) {
                // no application can handle this url
            }
            return true;
        }
        // When opened from the login entry, navigation to the index page is dropped by prefix, so
        // URL_INDEX plus any query leaves the current page in place.
        if (!(MinisnsActivity.TYPE_LOGIN_ENTRY.equals(activity.enterType) && url.startsWith(MinisnsActivity.URL_INDEX))) {
            view.loadUrl(url);
        }
        return true;
    }

    private static boolean isGroupSiteUrl(String url) {
        if (url == null) {
            return false;
        }
        Uri target = Uri.parse(url);
        Uri base = Uri.parse(AppConstants.apiGroupBaseUrl);
        return base.getHost() != null
                && base.getHost().equalsIgnoreCase(target.getHost())
                && base.getScheme() != null
                && base.getScheme().equalsIgnoreCase(target.getScheme())
                && base.getPort() == target.getPort();
    }
}
