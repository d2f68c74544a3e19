/*
 * Shows a web page with a share icon in the title bar, and shares that page through a dialog.
 * Tapping the icon builds a ShareView offering seven platforms and opens it in a centered dialog.
 * Choosing a platform builds a ShareEntity from the intent extras, with string resources standing
 * in for empty values, then dismisses the dialog. shareView and shareDialog are set only when the
 * icon is tapped, so the dialog callbacks assume it has been opened.
 */
package com.dalsaza.umgg.ui.common;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;

import com.dalsaza.umgg.R;
import com.dalsaza.umgg.bean.ShareEntity;
import com.dalsaza.umgg.share.ShareView;
import com.dalsaza.umgg.share.shareentity.ShareType;
import com.dalsaza.umgg.ui.frame.BaseActivity;
import com.dalsaza.umgg.ui.frame.BaseWebView;
import com.dalsaza.umgg.util.DialogUtil;
import com.umeng.analytics.MobclickAgent;

public class WebviewShareActivity extends BaseActivity implements View.OnClickListener,
        ShareView.onShareDialogBoundClickListener {
    private BaseWebView webView;

    private String url = "";
    private String content = "";
    private String imageUrl = "";
    private String summary = "";
    private String shareTitle = "";

    private ShareView shareView;
    private AlertDialog shareDialog;

    @Override
    public void initViews() {
        setContentView(R.layout.activity_web_share);

        webView = (BaseWebView) findViewById(R.id.wv_share);

        setRightIcon(R.drawable.icon_qr_share);
    }

    @Override
    protected void onCommonClick(View v) {
        super.onCommonClick(v);
        MobclickAgent.onEvent(this, "1448");

        // Each tap builds a new ShareView and dialog, and the fields are overwritten with the
        // latest pair.
        shareView = onSuccess();
        shareDialog = DialogUtil.showCenterDialog(this, shareView);
    }

    private ShareView onSuccess() {
        shareView = new ShareView(this);
        shareView.setShareTopBottomAvailable(false);
        shareView.setDialogListener(this);
        shareView.setSharePlatform(ShareType.WX, ShareType.WXCIRCLE, ShareType.QQ, ShareType.SINA, ShareType.QZONE,
                ShareType.LOCALSMS, ShareType.COPY);
        shareView.setDialogListener(this);

        return shareView;
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initAfterData() {

    }

    @Override
    public void initExtras() {

    }

    @Override
    public void initData() {
        readIntentExtras();
        setTitleText(content);
        initWebView();
    }


    private void readIntentExtras() {
        // The extra keys "URL" and "url" differ only in case: the first holds the share image, the
        // second the page to load.
        imageUrl = getIntent().getStringExtra("URL");
        url = getIntent().getStringExtra("url");
        // The title comes from a fixed resource, not from the intent.
        content = getString(R.string.news_detail_content);

        summary = getIntent().getStringExtra("newsSummary");
        shareTitle = getIntent().getStringExtra("titleName");
    }


    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 调用js方法
        webView.addJavascriptInterface(new WebviewShareJsBridge(this), "notify");
        webView.setShowLoading(true);
        webView.setWebViewClient(new WebviewShareClient(this, webView));
        webView.setWebChromeClient(new WebviewShareChromeClient(this, webView));

        webView.loadUrl(url);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    @Override
    public void onTittleClick(String title) {

    }

    @Override
    public void onBottomBtnClick() {
        // Closes without sharing. shareDialog is null until the share icon has been tapped.
        shareDialog.dismiss();

    }

    @Override
    public void onItemOnClick(String type) {

        ShareEntity shareEntity = new ShareEntity();
        shareEntity.setShareTargetUrl(url);
        // TextUtils.isEmpty treats a missing (null) extra like an empty one, so any absent value
        // gets its default.
        if (TextUtils.isEmpty(imageUrl)) {
            shareEntity.setImageID(R.drawable.ic_launcher);
        } else {
            shareEntity.setImageUrl(imageUrl);
        }
        if (TextUtils.isEmpty(shareTitle)) {
            shareEntity.setShareTitle(getString(R.string.news_detail_sharetitle));
        } else {
            shareEntity.setShareTitle(shareTitle);
        }
        if (TextUtils.isEmpty(summary)) {
            shareEntity.setShareContent(getString(R.string.news_detail_sharecontent));
        } else {
            shareEntity.setShareContent(summary);
        }
        // SMS and copy text are the chosen content followed directly by the page URL, with no
        // separator. For example, a summary "Read this" produces "Read this" plus the URL.
        shareEntity.setSmsContent(shareEntity.getShareContent() + url);
        shareEntity.setCopyContent(shareEntity.getShareContent() + url);
        shareView.setShareData(shareEntity, "1");

        // Closed only after the data has been handed to the ShareView.
        shareDialog.dismiss();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Uses the same page name as onPauseʼs onPageEnd, so the tracked session stays matched.
        MobclickAgent.onPageStart("1057");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("1057");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // The null check covers an activity destroyed before initViews ran. The WebView is torn
        // down before super.onDestroy.
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
