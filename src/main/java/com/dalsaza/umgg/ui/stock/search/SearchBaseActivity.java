/*
 * Base activity for search screens: it binds the SearchLayout header, receives its callbacks and
 * starts the brand or goods activity that shows results. A subclass must call initSearchViews
 * after setting a layout that contains the header, because the header views are looked up by id
 * there and the input is prefilled from the intent's search_content extra. Most SearchListener
 * callbacks and setup hooks are empty here and do nothing unless overridden. Both the type switch
 * and the result start choose BrandActivity or NewProductActivity from the brand and goods labels.
 */
package com.dalsaza.umgg.ui.stock.search;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalsaza.umgg.R;
import com.dalsaza.umgg.ui.frame.BaseActivity;
import com.dalsaza.umgg.ui.stock.brand.BrandActivity;
import com.dalsaza.umgg.ui.stock.goods.NewProductActivity;

public class SearchBaseActivity extends BaseActivity implements SearchLayout.SearchListener {
	protected SearchLayout searchLayout;
	protected TextView typeSelector;
	protected EditText searchInput;
	protected ImageView deleteButton;
	protected String enterSource;
	protected String initialKeyword;

	public static final String TYPE_BRAND_LABEL = "品牌";
	public static final String TYPE_GOODS_LABEL = "商品";

	/**
	 * Intent extra keys and values shared between screens; this class uses ENTER_SOURCE, SEARCH
	 * and SEARCH_CONTENT.
	 */
	public static class IntentConstants {
		public static final String SEARCH = "search";
		public static final String BRAND = "brand";
		public static final String GOODS = "goods";
		public static final String INDEX = "index";
		public static final String ENTER_SOURCE = "enter_source";

		public static final String ENTER_BRAND = "enter_brand";
		public static final String ENTER_GOODS = "enter_goods";
		public static final String ENTER_SEARCH = "enter_search";
		public static final String SEARCH_CONTENT = "search_content";
	}

	protected void initSearchViews() {
		searchLayout = (SearchLayout) findViewById(R.id.rl_search);
		searchLayout.setOnSearchListener(this);
		typeSelector = (TextView) searchLayout.findViewById(R.id.tv_search_select);
		searchInput = (EditText) searchLayout.findViewById(R.id.et_brand_search_text);
		deleteButton = (ImageView) searchLayout.findViewById(R.id.iv_brand_search_delete);
		initialKeyword = getIntent().getStringExtra(IntentConstants.SEARCH_CONTENT);
		enterSource = getIntent().getStringExtra(IntentConstants.ENTER_SOURCE);
		// A null or empty extra leaves the input as inflated.
		if (!TextUtils.isEmpty(initialKeyword)) {
			searchInput.setText(initialKeyword);
		}
	}

	/**
	 * The target follows the header selector's label: the brand label opens BrandActivity and any
	 * other text opens NewProductActivity. Both get ENTER_SOURCE set to SEARCH and the keyword as
	 * SEARCH_CONTENT.
	 */
	public void startSearchResult(String keyword) {
		Intent intent = new Intent();
		if (TYPE_BRAND_LABEL.equals(typeSelector.getText().toString())) {
			intent.putExtra(IntentConstants.ENTER_SOURCE, IntentConstants.SEARCH);
			intent.setClass(this, BrandActivity.class);
		} else {
			intent.putExtra(IntentConstants.ENTER_SOURCE, IntentConstants.SEARCH);
			intent.setClass(this, NewProductActivity.class);
		}
		intent.putExtra(IntentConstants.SEARCH_CONTENT, keyword);
		startActivity(intent);
		overridePendingTransition(-1, android.R.anim.fade_out);
		// This activity finishes after starting the results, so going back from the results does
		// not return here.
		finish();
	}

	@Override
	public void onSearchDismissed() {

	}

	@Override
	public void onQueryChanged(String text) {
	}

	@Override
	public void onTypeChanged(String tabName) {
		// Carries the current input text to the new screen without an ENTER_SOURCE extra, and,
		// unlike startSearchResult, does not finish this activity.
		Intent intent = new Intent();
		intent.putExtra(IntentConstants.SEARCH_CONTENT, getInputText());
		if (TYPE_BRAND_LABEL.equals(tabName)) {
			com.umeng.analytics.MobclickAgent.onEvent(getBaseContext(), "1192");
			intent.setClass(SearchBaseActivity.this, BrandActivity.class);
		} else if (TYPE_GOODS_LABEL.equals(tabName)) {
			com.umeng.analytics.MobclickAgent.onEvent(getBaseContext(), "1177");
			intent.setClass(SearchBaseActivity.this, NewProductActivity.class);
		}
		startActivity(intent);
	}
	
	public String getInputText() {
		return searchInput.getText().toString();
	}

	@Override
	public void onBackClick() {
		finish();
	}

	@Override
	public void onInputClick() {
	}

	@Override
	public void initListeners() {
	}

	@Override
	public void initExtras() {
	}

	@Override
	public void initViews() {
	}

	public String getEnterSource() {
		return null;
	}

	@Override
	public void onClearClick() {
	}

	@Override
	public void onCancelClick() {
	}

	@Override
	public void onSearchClick() {
	}

	@Override
	public void initAfterData() {
	}

	@Override
	public void initData() {
	}

	@Override
	public void onReload() {
		// Hides the no-network view and shows loading; no request is sent here.
		showNoNet(false);
		showLoading(true);
	}

}
