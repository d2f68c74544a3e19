/*
 * Persists each choice made in the update dialog through AppUpdateManager, using the application
 * context. onUpgrade resets the user operation count, while onSkip increments it and also calls
 * setPicShown(false); onUpgrade leaves that untouched. onSelect does nothing.
 */
package com.dalsaza.umgg.ui.welcome;

import com.dalsaza.umgg.ui.view.UpdateDialogBuilder;
import com.dalsaza.umgg.update.AppUpdateManager;
import com.dalsaza.umgg.update.UpdateInfo;

/**
 * 启动页升级对话框的按钮回调：升级时重置操作计数，以后再说时计数加一，然后继续倒计时
 */
class SplashPopupListener implements UpdateDialogBuilder.UpdateListener {

	final SplashActivity activity;

	SplashPopupListener(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onUpgrade(UpdateInfo updateInfo) {
		updateInfo.resetUserOper();
		AppUpdateManager.getInstance(activity).persistUpdateInfo(activity.getApplicationContext(), updateInfo);
	}

	@Override
	public void onSkip(UpdateInfo updateInfo) {
		updateInfo.increaseUserOperCount();
		AppUpdateManager.getInstance(activity).persistUpdateInfo(activity.getApplicationContext(), updateInfo);
		activity.setPicShown(false);
	}

	@Override
	public void onSelect(String code, boolean select) {
	}
}
