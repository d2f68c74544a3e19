/*
 * Search entry screen. Two fragments share one container, a hot-words panel and a related-words
 * panel, and hide/show transactions keep exactly one of them visible. Intent extras choose the
 * starting type label, the hint and the panel, and a non-empty preset keyword goes straight to
 * related words. Each change to the query text swaps panels and forwards the query to the related
 * fragment. A search click saves the typed keyword to history and opens results.
 */
package com.dalsaza.umgg.ui.stock.search;

import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import com.dalsaza.umgg.R;
import com.dalsaza.umgg.cache.SearchHistoryManager;
import com.umeng.analytics.MobclickAgent;

/**
 * 搜索首页：
 * 1，按进入来源显示对应的搜索类型
 * 2，输入框有内容时，切换至相关词fragment
 */

public class SearchPageActivity extends SearchBaseActivity implements SearchLayout.SearchListener {

	private HotWordsFragment hotWordsFragment;
	private RelatedSearchFragment relatedSearchFragment;
	private FragmentManager fragmentManager;

	/**
	 * Extras must be read before setupFragments, because HotWordsFragment is built with
	 * enterSource. applyEnterSource comes last because it writes to typeSelector and searchInput
	 * after the fragments exist.
	 */
	@Override
	public void initViews() {
		setContentView(R.layout.activity_search_page);
		initialKeyword = getIntent().getStringExtra("search_content");
		enterSource = getIntent().getStringExtra("enter_source");
		setupFragments();
		// 初始化搜索模块的各个控件
		super.initSearchViews();
		applyEnterSource();
	}

	/**
	 * The fragments created in initViews are reused. Only the keyword and source are refreshed, so
	 * HotWordsFragment keeps the enterSource it was constructed with.
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		initialKeyword = intent.getStringExtra("search_content");
		enterSource = intent.getStringExtra("enter_source");
		applyEnterSource();
	}

	/**
	 * Both fragments are added to fl_search, tagged by simple class name, and both are hidden.
	 * Nothing shows until applyEnterSource picks one.
	 */
	private void setupFragments() {
		// 首页搜索词
		hotWordsFragment = new HotWordsFragment(enterSource);
		// 相关搜索词
		relatedSearchFragment = new RelatedSearchFragment();
		fragmentManager = getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		transaction.add(R.id.fl_search, hotWordsFragment, hotWordsFragment.getClass().getSimpleName());
		transaction.add(R.id.fl_search, relatedSearchFragment, relatedSearchFragment.getClass().getSimpleName());
		transaction.hide(relatedSearchFragment);
		transaction.hide(hotWordsFragment);
		transaction.commit();
	}

	private void applyEnterSource() {
		// 解析类型
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		// The literal-first equals also handles a null source. "index", a null source and any
		// unknown value all use index mode. For example, "brand" with an empty keyword sets the
		// brand hint and shows hot words.
		if ("index".equals(enterSource)) {
			showIndexMode();
		} else if ("brand".equals(enterSource)) {
			showBrandMode();
		} else if ("goods".equals(enterSource)) {
			showGoodsMode();
		} else {
			showIndexMode();
		}
		transaction.commitAllowingStateLoss();
	}

	private void showIndexMode() {
		typeSelector.setText("商品");
		searchInput.setHint(R.string.goods_input_oods_name);
		showHotWords();
	}

	private void showGoodsMode() {
		typeSelector.setText("商品");
		searchInput.setHint(R.string.goods_input_oods_name);
		showSearchContent();
	}

	private void showBrandMode() {
		typeSelector.setText("品牌");
		searchInput.setHint(R.string.brand_input_brand_name);
		showSearchContent();
	}

	/**
	 * Given keyword "abc", the input is filled, the cursor is placed at 3 (after the text) and
	 * related words are shown. A null or empty keyword shows hot words instead.
	 */
	private void showSearchContent() {
		if (TextUtils.isEmpty(initialKeyword)) {
			showHotWords();
		} else {
			searchInput.setText(initialKeyword);
			searchInput.setSelection(initialKeyword.length());
			showRelatedWords();
		}
	}

	/**
	 * The hint is built from the type label, so a type of X gives "请输入X名称". The hot-words fragment
	 * switches its tab to the same type.
	 */
	@Override
	public void onTypeChanged(String type) {
		typeSelector.setText(type);
		searchInput.setHint("请输入" + type + "名称");
		hotWordsFragment.switchTab(type);
	}

	@Override
	public void onInputClick() {
	}

	/**
	 * The raw input text is saved to history first, then the same text opens the results.
	 */
	@Override
	public void onSearchClick() {
		super.onSearchClick();
		SearchHistoryManager.saveKeyword(this, searchInput.getText().toString());
		startSearchResult(searchInput.getText().toString());
	}

	/**
	 * An empty query returns to hot words and hides the search button. Any text shows related
	 * words, starts a related search for that text and shows the button.
	 */
	@Override
	public void onQueryChanged(String query) {
		if (TextUtils.isEmpty(query)) {
			showHotWords();
			searchLayout.setSearchButtonVisible(false);
		} else {
			showRelatedWords();
			relatedSearchFragment.search(query);
			searchLayout.setSearchButtonVisible(true);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	public String getSelectedText() {
		return searchLayout.getSelectText();
	}

	/**
	 * Related results are emptied before the base class handles the clear.
	 */
	@Override
	public void onClearClick() {
		relatedSearchFragment.clearResults();
		super.onClearClick();
	}

	/**
	 * commitAllowingStateLoss lets the swap run even after state has been saved. If that happens,
	 * the swap is not restored with the saved state.
	 */
	private void showHotWords() {
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		transaction.hide(relatedSearchFragment);
		transaction.show(hotWordsFragment);
		transaction.commitAllowingStateLoss();
	}

	private void showRelatedWords() {
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		transaction.hide(hotWordsFragment);
		transaction.show(relatedSearchFragment);
		transaction.commitAllowingStateLoss();
	}

	/**
	 * Page tracking starts here and ends in onPause under the same page id.
	 */
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("101004");
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("101004");
		MobclickAgent.onPause(this);
	}
}
