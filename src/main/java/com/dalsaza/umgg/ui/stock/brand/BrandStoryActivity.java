/*
 * Shows a brand story web page in a BaseWebView. The URL and title come from the intent extras set
 * by BrandDetailStoryClickListener. Only http or https URLs are loaded. Any other value, and any
 * later load error, makes the no-data view visible. The WebView is destroyed together with the
 * activity.
 */
package com.dalsaza.umgg.ui.stock.brand;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;

import com.dalsaza.umgg.R;
import com.dalsaza.umgg.ui.frame.BaseActivity;
import com.dalsaza.umgg.ui.frame.BaseWebView;
import com.umeng.analytics.MobclickAgent;

public class BrandStoryActivity extends BaseActivity {
	
	BaseWebView webView;
	private String storyUrl;

	@Override
	public void initViews() {
		// This resource title is replaced a few lines below by the brand_name extra.
		setTitleText(getResources().getString(R.string.brand_name));
        setLeftText("");
		setContentView(R.layout.activity_brand_story);
		webView = (BaseWebView) findViewById(R.id.wv_brand_story);
	    // noDataView is also shown by BrandStoryWebViewClient when a page load fails.
	    noDataView = (ViewGroup) findViewById(R.id.ll_no_data);
	    storyUrl = getIntent().getStringExtra("brand_story_url");
	    setTitleText(getIntent().getStringExtra("brand_name"));
	    // With an invalid URL the web view is still set up in initListeners, but nothing is
	    // loaded.
	    if(!isStoryUrlValid()) {
	    	noDataView.setVisibility(View.VISIBLE);
	    }
	}

	@Override
	public void initExtras() {
		
	}

	@Override
	public void initData() {

	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public void initListeners() {
        webView.getSettings().setJavaScriptEnabled(true);
        // LOAD_NO_CACHE makes every load fetch from the network instead of the WebView cache.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		webView.setWebViewClient(new BrandStoryWebViewClient(this));
		webView.setShowLoading(true);
        webView.setOnKeyListener(new BrandStoryKeyListener(this));
		webView.setWebChromeClient(new BrandStoryWebChromeClient(this, webView));
		
		if (isStoryUrlValid()) {
			webView.loadUrl(storyUrl);
		}
        webView.requestFocus();
	}

	private boolean isStoryUrlValid() {
		return !TextUtils.isEmpty(storyUrl)
				&& (storyUrl.startsWith("http://") || storyUrl.startsWith("https://"));
	}

	@Override
	public void initAfterData() {

	}
	
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("101012");
		MobclickAgent.onResume(this);
	}


	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("101012");
		MobclickAgent.onPause(this);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// webView is null only if initViews never ran. Otherwise the WebView's resources are
		// released here.
		if (webView != null) {
			webView.destroy();
		}
	}
}
