/*
 * Updates the "n/total" label as the pager changes page and requests more pictures when the
 * second-to-last one is reached. For example, with 10 pictures, selecting index 8 shows "9/10" and
 * calls loadNextPage.
 */
package com.dalsaza.umgg.ui.view.picturepick;

import android.support.v4.view.ViewPager;

class PicLibraryPageListener extends ViewPager.SimpleOnPageChangeListener {
    final PicLibraryActivity activity;

    PicLibraryPageListener(PicLibraryActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        activity.picNumView.setText((position + 1) + "/" + activity.gridAdapter.getCount());
        if (position + 2 == activity.gridAdapter.getCount()) {
            activity.loadNextPage();
        }
    }
}
