/*
 * Routes title-bar clicks on a BaseActivity: the left button goes back unless shouldInterceptClick
 * claims the click, the right button goes to onCommonClick, and any other view does nothing.
 */
package com.dalsaza.umgg.ui.frame;

import android.view.View;

class BaseActivityClickListener implements View.OnClickListener {

    final BaseActivity activity;

    BaseActivityClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (v == activity.leftButton) { // back button clicked
            if (!activity.shouldInterceptClick(v)) { // if not intercepted,
                // invoke onBackPressed
                activity.onBackPressed();
            }
        } else if (v == activity.rightButton) {

            activity.onCommonClick(v);
        }
    }
}
