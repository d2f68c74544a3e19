/*
 * Builds both overlays as children of the WebView itself and installs its own clients, so the
 * caller changes no layout. Page start clears the error flag and resets progress. Progress updates
 * show or hide the bar. A main-frame error sets the flag and shows the error page. Page finish
 * hides the bar and, only if no error was flagged, hides the error page and tells the listener;
 * loadError links these steps because a finish event also arrives after a failed load. Setting a
 * client that does not extend the inner classes turns both overlays off, since only they call
 * updateProgress and showError.
 */
package com.dalsaza.umgg.ui.frame;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dalsaza.umgg.R;

/**
 * 公用的WebView：加载时在顶部显示进度条，加载失败时盖上一层"网络不给力"的提示，点击提示重新加载。
 * <p>
 * The two inner clients carry this behaviour, so callers subclass them with
 * {@code webView.super()}: {@link BaseWebViewClient} shows or hides the error page,
 * {@link BaseWebChromeClient} drives the progress bar.
 */
@SuppressWarnings("deprecation")
public class BaseWebView extends WebView {

    /**
     * 加载失败时显示的页面；WebViewRetryListener 隐藏它后重新加载
     */
    View errorView;

    /**
     * 顶部的加载进度条
     */
    private ProgressBar progressBar;

    /**
     * setShowLoading(true) 之后才显示进度条
     */
    private boolean showLoading;

    /**
     * 当前这次加载是否出错，在 onPageStarted 时清除
     */
    private boolean loadError;

    /**
     * Optional; showError skips it when null.
     */
    private WebErrorListener errorListener;

    public BaseWebView(Context context) {
        super(context);
        initView(context);
    }

    public BaseWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BaseWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        // WebView is an AbsoluteLayout, so both overlays are placed at (0, 0) of the content.
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        progressBar.setVisibility(View.GONE);
        // A 3dp-tall, full-width bar at the top of the content.
        addView(progressBar, new AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                dipToPx(3), 0, 0));

        TextView errorText = new TextView(context);
        // The no_net string is followed by a fixed second line.
        errorText.setText(context.getString(R.string.no_net) + "\n点击重新加载");
        errorText.setGravity(Gravity.CENTER);
        errorText.setTextColor(Color.GRAY);
        errorText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        errorText.setBackgroundColor(Color.WHITE);
        errorText.setClickable(true);
        // errorView is package-visible and can be reached from the retry listener, which is given
        // this view.
        errorText.setOnClickListener(new WebViewRetryListener(this));
        errorText.setVisibility(View.GONE);
        errorView = errorText;
        addView(errorView, new AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, 0, 0));

        getSettings().setDomStorageEnabled(true);
        setWebViewClient(new BaseWebViewClient());
        setWebChromeClient(new BaseWebChromeClient());
    }

    /**
     * Rounds to the nearest pixel: 3dp at density 2.0 gives 6.5, cast to 6; at density 1.5, 4.5 +
     * 0.5 gives 5.
     */
    private int dipToPx(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 是否在加载时显示进度条
     */
    public void setShowLoading(boolean showLoading) {
        this.showLoading = showLoading;
        // Turning it on does not show the bar at once; the bar appears on the next progress update
        // below 100.
        if (!showLoading) {
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * 设置加载出错/恢复的回调
     */
    public void setShowError(WebErrorListener listener) {
        errorListener = listener;
    }

    /**
     * Shows the bar only while loading is enabled and the page is unfinished: progress 40 shows 40
     * of 100, and 100 hides it, as does any value when showLoading is false.
     */
    void updateProgress(int progress) {
        if (showLoading && progress < 100) {
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setProgress(progress);
        } else {
            progressBar.setVisibility(View.GONE);
        }
    }

    void showError(boolean isError) {
        // This flag keeps onPageFinished from hiding the error page after a failed load.
        loadError = isError;
        if (isError) {
            // The error page is laid out at the content origin, so the page is scrolled back to it.
            scrollTo(0, 0);
            // The bar is hidden here, but a later progress update below 100 can show it again,
            // because updateProgress does not look at loadError.
            progressBar.setVisibility(View.GONE);
        }
        errorView.setVisibility(isError ? View.VISIBLE : View.GONE);
        // The listener hears both states: true on each error, and false on each finished load that
        // had none.
        if (errorListener != null) {
            errorListener.onShowError(isError);
        }
    }

    /**
     * 网页加载出错的回调，isError 为 false 表示页面已正常加载
     */
    public interface WebErrorListener {
        void onShowError(boolean isError);
    }

    /**
     * 处理加载开始、结束和出错；子类一般只覆写 shouldOverrideUrlLoading
     */
    public class BaseWebViewClient extends WebViewClient {

        public BaseWebViewClient() {
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Clearing the flag here lets a reload after an error end with the error page hidden.
            loadError = false;
            updateProgress(0);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The bar is hidden even if progress never reached 100.
            progressBar.setVisibility(View.GONE);
            // This call still comes after onReceivedError, and the check keeps the error page up.
            if (!loadError) {
                showError(false);
            }
        }

        /**
         * Called for main-frame errors only, also on newer systems where the default
         * onReceivedError(WebView, WebResourceRequest, WebResourceError) forwards here.
         */
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // Shows the error page whatever the error code is.
            showError(true);
        }
    }

    /**
     * 更新进度条
     */
    public class BaseWebChromeClient extends WebChromeClient {

        public BaseWebChromeClient() {
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // Forwards every value, including 100, which hides the bar.
            updateProgress(newProgress);
        }
    }
}
