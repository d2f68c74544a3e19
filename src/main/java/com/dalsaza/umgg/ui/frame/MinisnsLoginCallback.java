/*
 * After the native login completes, closes MinisnsActivity, but only when it was opened from the
 * login entry.
 */
package com.dalsaza.umgg.ui.frame;

class MinisnsLoginCallback implements MinisnsActivity.LoginFinishCallback {

    final MinisnsActivity activity;

    MinisnsLoginCallback(MinisnsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoginFinished() {
        if (MinisnsActivity.TYPE_LOGIN_ENTRY.equals(activity.enterType)) {
            activity.finish();
        }
    }
}
