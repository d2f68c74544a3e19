/*
 * Click listener that makes the owning BaseActivity reload by calling its onReload on any click.
 */
package com.dalsaza.umgg.ui.frame;

import android.view.View;

class ActivityActionClickListener implements View.OnClickListener {
    final BaseActivity activity;

    ActivityActionClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onReload();
    }
}
