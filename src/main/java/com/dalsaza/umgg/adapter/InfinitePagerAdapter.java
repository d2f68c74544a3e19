/*
 * Lets a ViewPager cycle through a short list of views by reporting a near-unlimited page count
 * and mapping each position back onto the list by remainder. The same view objects serve many
 * positions, so destroyItem never detaches pages, and every data change forces all positions to be
 * rebuilt.
 */
package com.dalsaza.umgg.adapter;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Pages through its views endlessly when there is more than one.
 */
public class InfinitePagerAdapter extends PagerAdapter {

	private List<View> views;

	public InfinitePagerAdapter(List<View> views, Context ctx) {
		this.views = views;
		Log.d("data", "View=" + views.size());
	}

	public int getCount() {
		if (views.size() == 1) {
			return 1;
		} else {
			return Integer.MAX_VALUE;
		}
	}

	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 == (arg1);
	}

	public void destroyItem(ViewGroup container, int position, Object object) {
	}

	public Object instantiateItem(ViewGroup container, int position) {
		// For example, with three views, position 7 maps to index 1.
		int a = position % views.size();
		View view = views.get(a);
		// Adding a view that is already attached throws. That happens when a reused view comes up
		// again, and the exception is caught so the existing attachment stays.
		try {
			((ViewPager) container).addView(view, 0);
		} catch (Exception e) {
		}
		return view;
	}

	public void startUpdate(View container) {
	}

	public void finishUpdate(View container) {
	}

	public void restoreState(Parcelable state, ClassLoader loader) {
	}

	public Parcelable saveState() {
		return null;
	}

	@Override
	public int getItemPosition(Object object) {
		return POSITION_NONE;
	}

	public void refreshViews() {
		for (View view : views) {
		}
	}
}
