/*
 * Shows the shop's orders in five swipeable tabs under a sliding tab strip, one OrderFragment per
 * status code "1" to "5". initData builds the fragments and gives each its status code, a title
 * and an OrderCountUpdater, then wires them to the ViewPager. The title bar's right text leads to
 * the order return screen, and page views are reported to Umeng analytics.
 */
package com.dalsaza.umgg.ui.shop.order;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.dalsaza.umgg.R;
import com.dalsaza.umgg.adapter.OrderPagerAdapter;
import com.dalsaza.umgg.ui.frame.BaseActivity;
import com.dalsaza.umgg.ui.view.PagerSlidingTabStrip;
import com.dalsaza.umgg.util.ActivityNavigator;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单列表页面
 * 
 * 
 */
public class OrderListActivity extends BaseActivity {
	PagerSlidingTabStrip tabStrip;
	private ViewPager viewPager;
	private OrderPagerAdapter pagerAdapter;
	String filterStatus = "";
	String filterType = "";
	@Override
	public void initViews() {
		setContentView(R.layout.activity_orderlist);
		setTitleText(getResources().getString(R.string.orderlist_dealorderlist_tittle));
		setRightText(getResources().getString(R.string.orderlist_orderstatus_service));

		setLeftIcon(R.drawable.icon_base_return);

		tabStrip = (PagerSlidingTabStrip) findViewById(R.id.viewpage_head);
		viewPager = (ViewPager) findViewById(R.id.mViewPager);

		tabStrip.setShouldExpand(true);
		tabStrip.setIndicatorColor(getApplicationContext().getResources().getColor(R.color.color_orderdetail_logisticstrack));

		// Keeps one page on each side of the current tab alive, so neighbouring tabs keep their
		// loaded lists.
		viewPager.setOffscreenPageLimit(1);

	}

	@Override
	public void initListeners() {
	}

	@Override
	public void initData() {

		List<TitledFragment> frags = new ArrayList<>();
		// The title array must hold at least five entries, or titles[i] throws for the later tabs.
		String[] titles = getResources().getStringArray(R.array.orderitemtittlename);

		final OrderFragment[] orderFragments = new OrderFragment[5];
		for (int i = 0; i < 5; i++) {
			orderFragments[i] = new OrderFragment();
			// Tab i gets status code i + 1, so the first tab gets "1" and the last gets "5"; each
			// title starts as the array text plus "/0".
			orderFragments[i].setStatusCode((i + 1) + "");
			frags.add(new TitledFragment(titles[i] + "/" + "0",orderFragments[i]));
			
			orderFragments[i].setOrderCountListener(new OrderCountUpdater(this));
		}

		pagerAdapter = new OrderPagerAdapter(getSupportFragmentManager(), frags);
		viewPager.setAdapter(pagerAdapter);
		tabStrip.setViewPager(viewPager);
	}

	@Override
	public void initAfterData() {
	}


	@Override
	public void initExtras() {
	}

	@Override
	protected void onCommonClick(View baseView) {
		super.onCommonClick(baseView);
		// Logs the analytics event before opening the order return screen.
		MobclickAgent.onEvent(getApplicationContext(), "1379");
		ActivityNavigator.openOrderReturn((Context) this);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Intentionally does not save instance state
	}

	@Override
	protected void onResume() {
		super.onResume();
		// onPageStart and onPageEnd use the same page name, so Umeng can pair them.
		MobclickAgent.onPageStart("1040");
		MobclickAgent.onResume(getApplicationContext());
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("1040");
		MobclickAgent.onPause(getApplicationContext());

	}

}
