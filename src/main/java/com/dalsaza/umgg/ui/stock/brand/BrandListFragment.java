/*
 * Hosts three brand-list tabs (newest, popularity and rebate) as pages of a TabViewPager built on
 * the child fragment manager. Clicking a tab jumps to its page without animation and logs an
 * analytics event. refreshAll asks each page to reload from page 1.
 */
package com.dalsaza.umgg.ui.stock.brand;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalsaza.umgg.R;
import com.dalsaza.umgg.adapter.FragmentTabAdapter;
import com.dalsaza.umgg.ui.frame.CommonFragment;
import com.dalsaza.umgg.ui.view.UnderLineLinearLayout;
import com.dalsaza.umgg.ui.view.viewpager.TabViewPager;

import java.util.ArrayList;
import java.util.List;

public class BrandListFragment extends CommonFragment implements View.OnClickListener {
	UnderLineLinearLayout tabLayout;
	private TabViewPager viewPager;
	private FragmentTabAdapter pagerAdapter;
	/**
	 * The list order is the page order: 0 newest, 1 popularity, 2 rebate. These match the indices
	 * used in onClick.
	 */
	List<Fragment> fragments = new ArrayList<Fragment>();

	private ViewPager.OnPageChangeListener pageListener = new BrandListPageChangeListener(this);

	public BrandListFragment() {

	}

	public BrandListFragment(String searchString) {

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_brand_list, null);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		tabLayout = (UnderLineLinearLayout) view.findViewById(R.id.ll_brand_select);
		TextView newTab = (TextView) view.findViewById(R.id.tv_brand_list_new);
		TextView popularityTab = (TextView) view.findViewById(R.id.tv_brand_list_populity);
		TextView rebateTab = (TextView) view.findViewById(R.id.tv_brand_list_rebate);

		viewPager = (TabViewPager) view.findViewById(R.id.viewpager_brand);
		viewPager.setOnPageChangeListener(pageListener);
		viewPager.setSlipEnable(false);
		// With three pages, a limit of 2 keeps every page alive, so refreshAll can reach each
		// page's list.
		viewPager.setOffscreenPageLimit(2);

		newTab.setOnClickListener(this);
		popularityTab.setOnClickListener(this);
		rebateTab.setOnClickListener(this);

		fragments.add(new BrandListNewFragment());
		fragments.add(new BrandListPopulityFragment());
		fragments.add(new BrandListRebateFragment());
		// The pages are nested in this fragment, so they use its child fragment manager.
		pagerAdapter = new FragmentTabAdapter(getChildFragmentManager(), fragments);
		viewPager.setAdapter(pagerAdapter);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.tv_brand_list_new:
			// Passing false switches pages without a smooth scroll.
			viewPager.setCurrentItem(0, false);
			com.umeng.analytics.MobclickAgent.onEvent(context, "1194");
			break;

		case R.id.tv_brand_list_populity:
			viewPager.setCurrentItem(1, false);
			com.umeng.analytics.MobclickAgent.onEvent(context, "1195");
			break;

		case R.id.tv_brand_list_rebate:
			viewPager.setCurrentItem(2, false);
			com.umeng.analytics.MobclickAgent.onEvent(context, "1196");
			break;
		}
	}

	/**
	 * Every entry must extend BrandListBaseFrament for the cast to hold.
	 */
	public void refreshAll() {
		for (int i = 0; i < fragments.size(); i++) {
			((BrandListBaseFrament) fragments.get(i)).refresh();
		}

	}

}
