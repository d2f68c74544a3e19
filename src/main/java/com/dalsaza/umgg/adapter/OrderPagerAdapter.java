/*
 * Feeds a view pager from a list of TitledFragment entries, each supplying one page's fragment and
 * tab title by position. The page count is the list size, so pages appear in list order.
 */
package com.dalsaza.umgg.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.dalsaza.umgg.ui.shop.order.TitledFragment;

import java.util.List;

public class OrderPagerAdapter extends FragmentPagerAdapter {
    private List<TitledFragment> pages;

    public OrderPagerAdapter(FragmentManager fm, List<TitledFragment> pages) {
        super(fm);
        this.pages = pages;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return pages.get(position).title;
    }

    @Override
    public Fragment getItem(int position) {
        return pages.get(position).fragment;
    }

    @Override
    public int getCount() {
        return pages.size();
    }
}
