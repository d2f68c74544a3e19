package com.dalsaza.umgg.ui.stock.brand;

import android.support.v4.view.ViewPager;

/**
 * Forwards ViewPager scroll offsets and page selection to the fragment's tabLayout, so the tab
 * indicator follows swipes. Scroll-state changes are ignored.
 */
class BrandListPageChangeListener implements ViewPager.OnPageChangeListener {

    final BrandListFragment fragment;

    BrandListPageChangeListener(BrandListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int pos, float f, int positionOffsetPixels) {
        fragment.tabLayout.onPageScrolled(pos, f, positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        fragment.tabLayout.onPageSelected(position);
    }

}
