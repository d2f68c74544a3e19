/*
 * Displays a web page whose address arrives in the launching intent's "URL" extra. initViews
 * stores that address, and initData depends on it: an empty or missing address only shows a toast;
 * otherwise the title and right-hand text are set from extras and the web view is configured and
 * loaded.
 */
package com.dalsaza.umgg.ui.frame;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;

import com.dalsaza.umgg.R;
import com.dalsaza.umgg.util.ToastUtil;

/**
 * 公用的webview activity，直接传入url就行
 */
public class CommonWebViewActivity extends BaseActivity {

	private BaseWebView webView;

	/** 传进来的url */
	private String url;

	@Override
	public void initViews() {

		setContentView(R.layout.activity_commonwebview);

		webView = (BaseWebView) findViewById(R.id.bwv_commonwebview_wv);

		if (getIntent() != null) {

			// Stays null when the extra is absent, which sends initData down the toast branch.
			url = getIntent().getStringExtra("URL");

		}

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
		if (TextUtils.isEmpty(url)) {

			ToastUtil.showToast(this, getString(R.string.url_null));

		} else {

			setTitleText(getIntent().getStringExtra("title"));
			setRightText(getIntent().getStringExtra("right_text"));
			loadWebView();
		}

	}

	/**
	 * 加载webview相应的设置
	 */
	@SuppressLint("SetJavaScriptEnabled")
	private void loadWebView() {

		webView.getSettings().setJavaScriptEnabled(true);
		// Skips the cache, so each load fetches the page from the network.
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		// Page JavaScript can call this interface object under the global name "notify".
		webView.addJavascriptInterface(new CommonWebViewJsInterface(this), "notify");
		webView.setShowLoading(true);

		// Both clients are installed before loadUrl so they handle the first page load.
		webView.setWebViewClient(new CommonWebViewClient(this, webView));
		webView.setWebChromeClient(new CommonWebChromeClient(this, webView));
		webView.loadUrl(url);

	}

	@Override
	protected void onCommonClick(View v) {

	}

}
