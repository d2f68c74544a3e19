/*
 * Switches the strip's pager to the tab position captured at construction; unlike
 * TabClickListener, it logs no analytics event.
 */
package com.dalsaza.umgg.ui.view;

import android.view.View;

/**
 * 切換 Tab 時更新狀態
 * 
 * 
 */
class TabSelectListener implements View.OnClickListener {
    final PagerSlidingTabStrip strip;
    private final int position;

    TabSelectListener(PagerSlidingTabStrip tabStrip, int position) {
        strip = tabStrip;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        strip.pager.setCurrentItem(position);
    }
}
