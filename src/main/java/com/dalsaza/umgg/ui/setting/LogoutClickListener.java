/*
 * Confirm action of the logout dialog built in SettingActivity: it logs the user out, shows a
 * toast, finishes the settings screen, hides its logout button and dismisses the dialog.
 */
package com.dalsaza.umgg.ui.setting;

import android.view.View;

import com.dalsaza.umgg.R;
import com.dalsaza.umgg.ui.login.LoginHelper;
import com.dalsaza.umgg.ui.view.dialog.BottomTextDialog;
import com.dalsaza.umgg.util.ToastUtil;

class LogoutClickListener implements View.OnClickListener {

    final SettingActivity activity;
    private final BottomTextDialog dialog;

    LogoutClickListener(SettingActivity settingActivity, BottomTextDialog dialog) {
        activity = settingActivity;
        this.dialog = dialog;
    }

    /**
     * Reaches the context through the activity field, which SettingActivity sets in initViews.
     */
    @Override
    public void onClick(View v) {
        LoginHelper.logout(activity.activity);
        ToastUtil.showToast(activity.activity, activity.getString(R.string.setting_exit));
        activity.activity.finish();
        activity.logoutView.setVisibility(View.GONE);
        dialog.dismiss();
    }

}
