/*
 * Tab click handler that switches the strip's pager to its own position and logs a Umeng event
 * picked by that position.
 */
package com.dalsaza.umgg.ui.view;

import android.view.View;

/**
 * 定义选项的点击事件
 * 
 */
class TabClickListener implements View.OnClickListener {
    final PagerSlidingTabStrip strip;
    private final int position;

    TabClickListener(PagerSlidingTabStrip tabStrip, int position) {
        strip = tabStrip;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        strip.pager.setCurrentItem(position);
        String[] fragmentId = {"1357", "1361", "1364", "1369", "1374"};
        // Positions above 4 share the last event id, so position 7 uses index 4.
        int pos = position > 4 ? 4 : position;
        com.umeng.analytics.MobclickAgent.onEvent(strip.getContext(), fragmentId[pos]);
    }
}
