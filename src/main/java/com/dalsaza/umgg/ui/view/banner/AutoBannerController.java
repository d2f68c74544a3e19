/*
 * Defines a banner controller that is also a ViewPager page listener: it attaches to a pager with
 * a page count, loops pages, and forwards page changes.
 */
package com.dalsaza.umgg.ui.view.banner;

import android.support.v4.view.ViewPager;

public interface AutoBannerController extends ViewPager.OnPageChangeListener {

    void attach(ViewPager viewPager, int len);

    void startLoop();

    void setCurrentItem(int currentItem);

    void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);

    void setViewPager(ViewPager viewPager);
}
