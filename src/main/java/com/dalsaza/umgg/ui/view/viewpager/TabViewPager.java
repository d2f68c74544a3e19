/*
 * Turns off finger paging of a ViewPager but keeps programmatic page changes, by short-circuiting
 * both touch hooks on one flag. The flag can be changed at any time and applies from the next
 * touch event. With it on, the standard ViewPager gesture handling runs unchanged.
 */
package com.dalsaza.umgg.ui.view.viewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager for tab pages. With swiping turned off by {@link #setSlipEnable(boolean)} the pages
 * change only through setCurrentItem, e.g. from the tab titles above the pager.
 */
public class TabViewPager extends ViewPager {

	/** 是否允许手指左右滑动切换页面 */
	private boolean slipEnable = true;

	public TabViewPager(Context context) {
		super(context);
	}

	public TabViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * false stops finger swipes between pages; setCurrentItem still works.
	 */
	public void setSlipEnable(boolean slipEnable) {
		this.slipEnable = slipEnable;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// Not intercepting leaves every touch to the page's own views.
		if (!slipEnable) {
			return false;
		}
		return super.onInterceptTouchEvent(event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Touches that reach the pager itself are dropped, so it never starts a drag.
		if (!slipEnable) {
			return false;
		}
		return super.onTouchEvent(event);
	}
}
