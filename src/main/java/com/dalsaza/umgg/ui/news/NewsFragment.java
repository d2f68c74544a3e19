/*
 * Hosts the news screen, with the recommended and experience-share tabs in a pager that cannot be
 * swiped, so tabs change only through the top radio group. onResume reads the banner URL's cache
 * time into lastUpdateTime. Both onResume and a tab change reload page 1 of a tab only when that
 * time has expired and the network is available. initViews must run before initListeners, because
 * the listeners attach to the views that initViews looks up.
 */
package com.dalsaza.umgg.ui.news;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dalsaza.umgg.R;
import com.dalsaza.umgg.adapter.FragmentTabAdapter;
import com.dalsaza.umgg.ui.frame.BaseFragment;
import com.dalsaza.umgg.ui.view.viewpager.TabViewPager;
import com.dalsaza.umgg.util.PriceUtils;
import com.dalsaza.umgg.util.NetworkUtil;
import com.dalsaza.umgg.util.ScreenUtil;
import com.dalsaza.umgg.util.cache.CacheManager;
import com.dalsaza.umgg.util.request.ApiUrls;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 资讯页
 */
public class NewsFragment extends BaseFragment implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

	private RadioGroup topRadioGroup;
	private TabViewPager viewPager;
	private FragmentTabAdapter pagerAdapter;
	private TextView contributeButton;
	/**
	 * Index 0 is the recommended tab and index 1 the experience tab; onCheckedChanged and onResume
	 * cast the entries by these positions.
	 */
	List<Fragment> fragments = new ArrayList<Fragment>();
	
	String lastUpdateTime;

	@Override
	public void initViews() {
		inflateContent(R.layout.activity_news);
		onSuccess();
	}

	@Override
	public void initListeners() {
		topRadioGroup.setOnCheckedChangeListener(this);
		contributeButton.setOnClickListener(this);
	}

	@Override
	public void onShow() {
	}

	@Override
	public void onHide() {
	}

	private void onSuccess() {
		topRadioGroup = (RadioGroup) findViewInRoot(R.id.rg_news_top);
		contributeButton = (TextView) findViewInRoot(R.id.news_contribute);
		viewPager = (TabViewPager) findViewInRoot(R.id.viewpager_news);
		viewPager.setSlipEnable(false);
		
		fragments.add(new NewsRecommendFragment());
		fragments.add(new NewsExperienceShareFragment());
		pagerAdapter = new FragmentTabAdapter(getFragmentManager(), fragments);
		viewPager.setAdapter(pagerAdapter);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		// Both cases use the lastUpdateTime read at the last onResume. They test it against the
		// newsExpiredTime config value, which defaults to "300", and skip the refresh when there
		// is no network.
		case R.id.rb_news_top_recommend:
			viewPager.setCurrentItem(0);
			MobclickAgent.onEvent(getActivity(), "1436");
			// 刷新资讯
			if(PriceUtils.isExpired(lastUpdateTime, ScreenUtil.getConfigValue("newsExpiredTime", "300", getActivity())) && NetworkUtil.isNetworkAvailable(getActivity())){
				((NewsBaseFragment) fragments.get(0)).refreshData(1, false);
			}
			break;
		case R.id.rb_news_top_experience:
			viewPager.setCurrentItem(1);
			MobclickAgent.onEvent(getActivity(), "1437");
			// 刷新心得
			if(PriceUtils.isExpired(lastUpdateTime, ScreenUtil.getConfigValue("newsExpiredTime", "300", getActivity())) && NetworkUtil.isNetworkAvailable(getActivity())){
				((NewsBaseFragment) fragments.get(1)).refreshData(1, false);
			}
			break;

		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		}

	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
	}

	@Override
	public void onDestroyView2() {
	}
	
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("101056");
		MobclickAgent.onResume(getActivity());
		
		// The banner URL's cache time stands for the freshness of the whole screen. It is read
		// only here, so tab switches compare against the value from the last resume.
		lastUpdateTime = CacheManager.getInstance(3, getActivity()).getCacheTime(ApiUrls.getNewsBanner);
		
		// Requiring the current tab's fragment to have an activity keeps refreshData from running
		// before that tab is attached.
		if(PriceUtils.isExpired(lastUpdateTime, ScreenUtil.getConfigValue("newsExpiredTime", "300", getActivity())) && NetworkUtil.isNetworkAvailable(getActivity()) && fragments.get(viewPager.getCurrentItem()).getActivity() != null){
			((NewsBaseFragment) fragments.get(viewPager.getCurrentItem())).refreshData(1, false);
		}
	}
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("101056");
		MobclickAgent.onPause(getActivity());
	}
}
