/*
 * Splash-screen variant of the checker. hideUpdateDialog shows a cancelable dialog only when
 * enough days have passed since the last recorded user action, and onUpdateConfirmed shows a
 * non-cancelable one. Both mark the splash activity's picture as shown.
 */
package com.dalsaza.umgg.update;

import android.app.Dialog;
import android.text.TextUtils;

import com.dalsaza.umgg.ui.view.UpdateDialogBuilder;
import com.dalsaza.umgg.ui.welcome.SplashActivity;

public class SplashUpdateChecker extends UpdateChecker {

	public SplashUpdateChecker(SplashActivity activity, UpdateDialogBuilder.UpdateListener dialogOptions) {
		super(activity, dialogOptions);
	}

	
	@Override
	public void hideUpdateDialog() {
		super.hideUpdateDialog();
		
		dialog = createDialog(true);
		boolean show = false;
		// 没有记录时间，或相隔天数超过操作计数时才弹出
		if (TextUtils.isEmpty(updateInfo.getTimeUserOper())) {
			show = true;
		} else {
			// Example: a last action 3 days ago with a count of 2 shows the dialog, since 3 > 2;
			// with a count of 3 it stays hidden.
			int daysNumber = DateUtils.daysBetween(updateInfo.getTimeUserOper(), DateUtils.getCurrentDate());
			int count = updateInfo.getUserOperCount();
			show = daysNumber > count? true:false;
		}

		if (show) {
			if (activity != null && !activity.isFinishing() && dialog!=null) {
				((SplashActivity) activity).setPicShown(true);
			     dialog.show();
			}
			
			// The counter is reset and saved only when the dialog is due and the count is exactly
			// 4.
			if(updateInfo.getUserOperCount() == 4 ){
			
				//重置操作计数器 
				updateInfo.resetUserOper();
				
				AppUpdateManager.getInstance(activity).persistUpdateInfo(activity, updateInfo);
			}
		}
	}

	@Override
	public void onUpdateConfirmed() {
		super.onUpdateConfirmed();
		dialog = createDialog(false);
		if (activity != null && !activity.isFinishing() && dialog!=null) {
			((SplashActivity) activity).setPicShown(true);
			dialog.show();
		}
	}


	private Dialog createDialog(boolean cancelable) {
		UpdateDialogBuilder builder = new UpdateDialogBuilder(activity, dialogOptions);
		// Passes the cancelable flag as the second builder argument and false as the third.
		return builder.buildDialog(updateInfo, cancelable,false);
	}

}
