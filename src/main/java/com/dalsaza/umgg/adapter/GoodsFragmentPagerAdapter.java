/*
 * A fragment pager adapter that serves fragments by position from a list supplied by the caller.
 */
package com.dalsaza.umgg.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * @Description: (fragment 适配器)
 */
public class GoodsFragmentPagerAdapter extends FragmentPagerAdapter {

	private List<Fragment> fragments;

	//fragmentList:fragment 集合
	public GoodsFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragmentList) {
		super(fm);
		this.fragments = fragmentList;
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		// A null list counts as zero pages. getItem does no check, so a position must be below
		// getCount.
		return fragments == null ? 0 : fragments.size();
	}

}
