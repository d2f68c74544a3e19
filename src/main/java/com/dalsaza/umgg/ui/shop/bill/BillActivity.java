/*
 * Shows the user's bill records as three pages of BillBaseFragment in a TabViewPager, one page per
 * bill type, and a radio group switches between them. initViews sets the layout, then builds the
 * views and fragments. initListeners hooks up the radio group, whose checked id picks the page and
 * which of three underline views is visible. onResume and onPause report the same page name to the
 * analytics agent, so each page start is paired with an end.
 */
package com.dalsaza.umgg.ui.shop.bill;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dalsaza.umgg.R;
import com.dalsaza.umgg.adapter.FragmentTabAdapter;
import com.dalsaza.umgg.ui.frame.BaseActivity;
import com.dalsaza.umgg.ui.view.viewpager.TabViewPager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class BillActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

	private TextView allUnderline, incomeUnderline, expandUnderline;
	private RadioGroup typeGroup;
	private TabViewPager viewPager;
	/**
	 * Fragment order is page order: indexes 0, 1 and 2 hold bill types "1", "2" and "3".
	 */
	List<Fragment> fragments = new ArrayList<Fragment>();
	private FragmentTabAdapter pagerAdapter;

	@Override
	public void initViews() {
		setContentView(R.layout.activity_bill_layout);
		setTitleText(getString(R.string.shop_my_withdraw));
		setLeftIcon(R.drawable.icon_base_return);
		onSuccess();
	}

	/**
	 * Must run after setContentView, since every findViewById here reads the layout set just
	 * before it.
	 */
	private void onSuccess() {
		allUnderline = (TextView) findViewById(R.id.tv_all_underline);
		incomeUnderline = (TextView) findViewById(R.id.tv_income_underline);
		expandUnderline = (TextView) findViewById(R.id.tv_expand_underline);

		typeGroup = (RadioGroup) findViewById(R.id.rg_bill_type);
		viewPager = (TabViewPager) findViewById(R.id.viewpager_bill);
		BillBaseFragment fragment;
		// i runs from 1 to 3, so the fragment for page 0 gets type "1" and the one for page 2 gets
		// type "3". The type has to be set before the fragment loads its first page.
		for (int i = 1; i < 4; i++) {
			fragment = new BillBaseFragment();
			fragment.setBillType(i + "");
			fragments.add(fragment);
		}
		pagerAdapter = new FragmentTabAdapter(getSupportFragmentManager(), fragments);
		viewPager.setOffscreenPageLimit(1);
		viewPager.setSlipEnable(false);
		viewPager.setAdapter(pagerAdapter);
	}

	@Override
	public void initListeners() {
		// typeGroup is assigned in onSuccess, so this relies on initViews having run first.
		typeGroup.setOnCheckedChangeListener(this);
	}

	@Override
	public void initData() {
	}

	@Override
	public void initAfterData() {
	}

	@Override
	public void initExtras() {
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int i) {
		// Each case keeps the page index and the single visible underline in step. For example,
		// checking the income button shows page 1 (type "2") and only the income underline. Any
		// other id changes nothing.
		switch (i) {
			case R.id.rb_bill_all:
				MobclickAgent.onEvent(getApplicationContext(), "1556");
				viewPager.setCurrentItem(0);
				allUnderline.setVisibility(View.VISIBLE);
				incomeUnderline.setVisibility(View.INVISIBLE);
				expandUnderline.setVisibility(View.INVISIBLE);
				break;
			case R.id.rb_bill_income:
				MobclickAgent.onEvent(getApplicationContext(), "1557");
				viewPager.setCurrentItem(1);
				allUnderline.setVisibility(View.INVISIBLE);
				incomeUnderline.setVisibility(View.VISIBLE);
				expandUnderline.setVisibility(View.INVISIBLE);
				break;
			case R.id.rb_bill_expand:
				MobclickAgent.onEvent(getApplicationContext(), "1558");
				viewPager.setCurrentItem(2);
				allUnderline.setVisibility(View.INVISIBLE);
				incomeUnderline.setVisibility(View.INVISIBLE);
				expandUnderline.setVisibility(View.VISIBLE);
				break;

			default:
				break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("101076");
		MobclickAgent.onResume(getApplicationContext());
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("101076");
		MobclickAgent.onPause(getApplicationContext());
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {

	}
}
