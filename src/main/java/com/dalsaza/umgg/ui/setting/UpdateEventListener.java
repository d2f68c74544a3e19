/*
 * Handles choices from the update dialog. onUpgrade calls resetUserOper on the info and saves it
 * through the shared AppUpdateManager, onSelect shows a ConfirmPopup below the settings layout,
 * and onSkip does nothing.
 */
package com.dalsaza.umgg.ui.setting;

import com.dalsaza.umgg.R;
import com.dalsaza.umgg.ui.view.UpdateDialogBuilder;
import com.dalsaza.umgg.update.AppUpdateManager;
import com.dalsaza.umgg.update.ConfirmPopup;
import com.dalsaza.umgg.update.UpdateInfo;

class UpdateEventListener implements UpdateDialogBuilder.UpdateListener {

    final SettingActivity activity;

    UpdateEventListener(SettingActivity settingActivity) {
        activity = settingActivity;
    }

    @Override
    public void onUpgrade(UpdateInfo info) {

        info.resetUserOper();
        AppUpdateManager.getInstance(activity.activity).persistUpdateInfo(activity.getApplicationContext(), info);
    }

    @Override
    public void onSelect(String message, boolean isOptional) {
        // The popup's third argument is the inverse of isOptional, so it is true when isOptional
        // is false.
        ConfirmPopup popup = new ConfirmPopup(activity, message, !isOptional);
        popup.setTouchable(true);
        popup.setOutsideTouchable(true);
        popup.setFocusable(false);
        popup.setDisplayMode(8);

        popup.showAsDropDown(activity.findViewById(R.id.setting_layout), 0, -2);

    }

    @Override
    public void onSkip(UpdateInfo info) {

    }

}
