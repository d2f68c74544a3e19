/*
 * Feeds a pager with fragments from a fixed list, one page per fragment fetched by index; a null
 * list yields no pages.
 */
package com.dalsaza.umgg.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class FragmentTabAdapter extends FragmentPagerAdapter {

	private List<Fragment> fragments;

	public FragmentTabAdapter(FragmentManager fm, List<Fragment> mFragments) {
		super(fm);
		this.fragments = mFragments;
	}

	@Override
	public Fragment getItem(int i) {
		return fragments.get(i);
	}

	@Override
	public int getCount() {
		return fragments == null ? 0 : fragments.size();
	}
}
