/*
 * A brand search screen built on SearchBaseActivity, hosting one BrandListFragment under a
 * read-only search field. Tapping the field opens SearchPageActivity with the current text. A new
 * intent carrying a keyword puts that keyword back into the field and reloads every brand tab, and
 * clearing the field also reloads them.
 */
package com.dalsaza.umgg.ui.stock.brand;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.InputType;

import com.dalsaza.umgg.R;
import com.dalsaza.umgg.ui.stock.search.SearchBaseActivity;
import com.dalsaza.umgg.ui.stock.search.SearchPageActivity;

public class BrandActivity extends SearchBaseActivity {
	public static final String BRAND_CODE_KEY = "brand_code";

	private FragmentManager fragmentManager;
	private BrandListFragment brandListFragment;

	@Override
	public void initViews() {
		setContentView(R.layout.activity_brand);
		super.initSearchViews();
		typeSelector.setText(TYPE_BRAND_LABEL);

		getTitleView().setText(getResources().getString(R.string.brand_brand));

		fragmentManager = getSupportFragmentManager();
		brandListFragment = new BrandListFragment(initialKeyword);
		addFragment(brandListFragment);
		// TYPE_NULL keeps a soft keyboard from opening for the field. Its text is set here and in
		// onNewIntent.
		searchInput.setInputType(InputType.TYPE_NULL);
		searchInput.setText(initialKeyword);
	}

	private void addFragment(Fragment fragment) {
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		// The fragment is placed in the fl_brand_list container and tagged with its simple class
		// name.
		transaction.add(R.id.fl_brand_list, fragment, fragment.getClass().getSimpleName());
		transaction.commit();
	}

	@Override
	public String getEnterSource() {
		return "brand";
	}

	@Override
	public void onInputClick() {
		super.onInputClick();
		com.umeng.analytics.MobclickAgent.onEvent(getBaseContext(), "1193");
		Intent intent = new Intent();
		// These are the same extra keys that onNewIntent reads back.
		intent.putExtra("enter_source", "brand");
		intent.putExtra("search_content", searchInput.getText().toString());
		intent.setClass(this, SearchPageActivity.class);
		startActivity(intent);
		overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
	}

	@Override
	public void onClearClick() {
		super.onClearClick();
		brandListFragment.refreshAll();
	}

	/**
	 * The keyword is put into the search field before refreshAll reloads the tabs, and enterSource
	 * is replaced from the same intent.
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		initialKeyword = intent.getStringExtra("search_content");
		enterSource = intent.getStringExtra("enter_source");
		searchInput.setText(initialKeyword);
		brandListFragment.refreshAll();
		super.onNewIntent(intent);
	}

	 /**
	  * The page start here pairs with the page end in onPause, so the analytics can time this
	  * screen.
	  */
	 @Override
	 public void onResume() {
	        super.onResume();
	        com.umeng.analytics.MobclickAgent.onPageStart("101021");
	        com.umeng.analytics.MobclickAgent.onResume(this);
	    }

	    @Override
	    public void onPause() {
	        super.onPause();
	        com.umeng.analytics.MobclickAgent.onPageEnd("101021");
	        com.umeng.analytics.MobclickAgent.onPause(this);
	}
}
