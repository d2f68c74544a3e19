/*
 * Switches FrameActivity's tab to the id of the clicked indicator, which FrameActivity sets equal
 * to the tab index.
 */
package com.dalsaza.umgg.ui.frame;

import android.view.View;

class FrameTabClickListener implements View.OnClickListener {

    final FrameActivity activity;

    FrameTabClickListener(FrameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
        activity.tabHost.setCurrentTab(v.getId());
    }
}
