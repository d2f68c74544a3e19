/*
 * Handles a raw JSON update response in the same way as AppUpdateManager's RequestListener
 * callbacks: parses it with Gson, copies the server fields into an UpdateInfo, stamps the date,
 * saves through the manager, notifies the manager's listener, and starts the dialog step when
 * enabled. The UpdateInfo is loaded when the task is created, so it is separate from the manager's
 * own copy.
 */
package com.dalsaza.umgg.update;

import android.app.Activity;
import android.content.Context;

import com.dalsaza.umgg.bean.responseentity.AppUpdateResponseEntity;
import com.dalsaza.umgg.util.request.TimedResponseHandler;
import com.google.gson.Gson;

class UpdateCheckTask extends TimedResponseHandler {

	private final Activity activity;

	final AppUpdateManager manager;
	
	private final boolean showDialog;
	private final boolean autoInstall;

	UpdateInfo updateInfo;

	UpdateCheckTask(AppUpdateManager manager, Context context, Activity activity, boolean showDialog, boolean install) {
		super(context);

		this.manager = manager;
		this.activity = activity;
		this.showDialog = showDialog;
		this.autoInstall = install;
		// Fields not set from the response, such as user operation data, come from this load.
		this.updateInfo = UpdatePrefs.loadUpdateInfo(activity);
	}

	@Override
	public void onSuccess(String responseJson) {
		try {

			// The server fields come from the response; the time record and user operation fields
			// keep the values loaded when the task was created.
			AppUpdateResponseEntity response = new Gson().fromJson(responseJson, AppUpdateResponseEntity.class);
			updateInfo.setAppUrl(response.getAppUrl());
			updateInfo.setAppVersion(response.getAppVersion());
			updateInfo.setUpdateContent(response.getUpdateContent());
			updateInfo.setUpdateSelect(response.getUpdateSelect());
			updateInfo.setTimeRecord(DateUtils.getCurrentDate());

			// Saves through the application context, so saving does not depend on the activity
			// still existing.
			manager.persistUpdateInfo(activity.getApplicationContext(), updateInfo);

			if (manager.listener != null) {
				manager.listener.onSuccess(updateInfo);
			}
			
			if (manager.operation != null && showDialog) {
				manager.downloadApk(activity, updateInfo, autoInstall);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onFailure(Throwable error) {

		if (manager.listener != null) {
			manager.listener.onFailure();
		} else {			
			// Without a listener, stored update data is blanked as on an HTTP failure.
			updateInfo.clearAll();
			manager.persistUpdateInfo(activity, updateInfo);
		}
		
	}

}
