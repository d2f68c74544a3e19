/*
 * Hands a download link from the web page to whatever app answers a VIEW intent for its url; the
 * user agent, disposition, mime type and length are ignored.
 */
package com.dalsaza.umgg.ui.common;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/**
 * 网页中的下载链接交给系统（浏览器/下载器）处理
 */
class WebviewDownloadListener implements DownloadListener {
    final WebviewActivity activity;

    WebviewDownloadListener(WebviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition,
                                String mimetype, long contentLength) {
        try {
            // If no app accepts the url, the exception is caught and the page stays as it was.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            // no application can handle this url
        }
    }
}
