/*
 * Base callbacks for the update chain: each of the five callbacks only reloads updateInfo from
 * AppUpdateManager, so subclasses that call super first act on freshly stored data.
 */
package com.dalsaza.umgg.update;

import android.app.Activity;
import android.app.Dialog;

import com.dalsaza.umgg.ui.view.UpdateDialogBuilder;

public class UpdateChecker implements UpdateDialogCallback {

	protected UpdateInfo updateInfo;
	protected Activity activity;
	protected UpdateDialogBuilder.UpdateListener dialogOptions;
	protected Dialog dialog;
	

	public UpdateChecker(Activity activity, UpdateDialogBuilder.UpdateListener dialogOptions) {
		this.activity = activity;
		this.dialogOptions = dialogOptions;
		refreshInfo();
	}
	
	public void refreshInfo() {
		// Also runs from the constructor, so activity must be non-null when the checker is
		// created.
		updateInfo = AppUpdateManager.getInstance(activity).loadUpdateInfo(activity.getApplicationContext());
	}

	@Override
	public void showUpdateDialog() {
		refreshInfo();
	}

	@Override
	public void hideUpdateDialog() {
		refreshInfo();
	}

	@Override
	public void onUpdateConfirmed() {
		refreshInfo();
	}

	@Override
	public void onUpdateDeclined() {
		refreshInfo();
	}

	@Override
	public void onUpdateIgnored() {
		refreshInfo();
	}

}
