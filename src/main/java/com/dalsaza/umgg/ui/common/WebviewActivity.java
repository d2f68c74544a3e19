/*
 * Shows a web page in a WebView, set up from the intent extras "URL", "TITLE" and "FLAG". initData
 * reads the extras, sets the title, shows the bottom bar only when FLAG is "1", then configures
 * the WebView and loads the URL. initListeners and initData use the views found in initViews, so
 * those must be assigned first. Tapping the bottom bar logs an analytics event and closes the
 * screen, while onResume and onPause bracket page-view tracking.
 */
package com.dalsaza.umgg.ui.common;

import android.annotation.SuppressLint;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.RelativeLayout;

import com.dalsaza.umgg.R;
import com.dalsaza.umgg.ui.frame.BaseActivity;
import com.dalsaza.umgg.ui.frame.BaseWebView;
import com.umeng.analytics.MobclickAgent;

public class WebviewActivity extends BaseActivity implements View.OnClickListener {
    private BaseWebView webView;

    private String url;
    private String title;
    private RelativeLayout bottomView;
    private String flag;

    @Override
    public void initViews() {
        setContentView(R.layout.activity_webview);

        webView = (BaseWebView) findViewById(R.id.common_webview);
        bottomView = (RelativeLayout) findViewById(R.id.webview_bottom_view);
    }

    @Override
    public void initListeners() {
        bottomView.setOnClickListener(this);
    }

    @Override
    public void initAfterData() {

    }

    @Override
    public void initExtras() {

    }

    @Override
    public void initData() {
        // Extras must be read first, because the title, the bottom bar and initWebView all depend
        // on them.
        onSuccess();
        setTitleText(title);

        // Comparing from the literal side makes a missing FLAG extra (null) fall to GONE instead
        // of throwing.
        if ("1".equals(flag)) {
            bottomView.setVisibility(View.VISIBLE);
        } else {
            bottomView.setVisibility(View.GONE);

        }

        initWebView();

    }

    private void onSuccess() {
        url = getIntent().getStringExtra("URL");
        flag = getIntent().getStringExtra("FLAG");
        title = getIntent().getStringExtra("TITLE");
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 调用js方法
        webView.addJavascriptInterface(new WebviewJsBridge(this), "notify");
        webView.setShowLoading(true);
        webView.setWebViewClient(new WebviewClient(this, webView));
        webView.setDownloadListener(new WebviewDownloadListener(this));
        webView.setWebChromeClient(new WebviewChromeClient(this, webView));
        // Runs last, so the handlers set above are in place before loading starts.
        webView.loadUrl(url);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.webview_bottom_view:
                // The event is recorded before finish(), while the activity is still valid.
                MobclickAgent.onEvent(this, "1090");
                finish();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with the same page name in onPause, so tracked time covers only the visible span.
        MobclickAgent.onPageStart("101010");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("101010");
        MobclickAgent.onPause(this);
    }

}
