/*
 * Update-check listener that forwards a received UpdateInfo to SettingActivity.applyUpdateInfo and
 * shows a no-network toast on failure.
 */
package com.dalsaza.umgg.ui.setting;

import com.dalsaza.umgg.R;
import com.dalsaza.umgg.update.AppUpdateManager;
import com.dalsaza.umgg.update.UpdateInfo;
import com.dalsaza.umgg.util.ToastUtil;

class UpdateCheckCallback implements AppUpdateManager.UpdateListener {

    final SettingActivity activity;

    UpdateCheckCallback(SettingActivity myActivity) {
        activity = myActivity;
    }

    @Override
    public void onSuccess(UpdateInfo info) {
        activity.applyUpdateInfo(info);// 更新更新状态文本
    }

    @Override
    public void onFailure() {

        // A failure leaves the note under the update row unchanged.
        ToastUtil.showToast(activity.getApplicationContext(),activity.getString(R.string.no_net));
    }

}
