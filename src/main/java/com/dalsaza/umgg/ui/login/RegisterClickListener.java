/*
 * Handles taps on RegisterActivity's send-code button: logs an event chosen by codeType, then
 * locks the button and asks the activity for a verification code.
 */
package com.dalsaza.umgg.ui.login;

import android.view.View;

class RegisterClickListener implements View.OnClickListener {
    final RegisterActivity activity;

    RegisterClickListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if ("1".equals(activity.codeType)) {
            com.umeng.analytics.MobclickAgent.onEvent(activity, "1500");
        } else if ("2".equals(activity.codeType)) {
            com.umeng.analytics.MobclickAgent.onEvent(activity, "1499");
        }
        // Disabled before the request to block repeat taps; requestVerifyCode and
        // VerifyCodeCallback turn it back on.
        activity.sendCodeButton.setEnabled(false);
        activity.requestVerifyCode();
    }
}
