/*
 * Asks the server whether a newer app version exists, merges the answer into an UpdateInfo, saves
 * it through UpdatePrefs, tells the UpdateListener, and then routes the server's update-select
 * value through a HandlerChain headed by StepThreeHandler. Requests can go two ways: checkUpdate
 * hands the work to an UpdateCheckTask, while requestUpdate sends through ApiRequests with this
 * object as the RequestListener. requestUpdate stores showDialog and autoInstall, and
 * onHttpRequestSuccess reads them back. The dialog step runs only after setOperation has supplied
 * a callback.
 */
package com.dalsaza.umgg.update;

import android.app.Activity;
import android.content.Context;

import com.dalsaza.umgg.bean.HttpContextEntity;
import com.dalsaza.umgg.bean.requestentity.AppUpdateRequestEntity;
import com.dalsaza.umgg.bean.responseentity.AppUpdateResponseEntity;
import com.dalsaza.umgg.util.ScreenUtil;
import com.dalsaza.umgg.util.request.ApiRequests;
import com.dalsaza.umgg.util.request.RequestListener;

public class AppUpdateManager implements RequestListener {

	protected static AppUpdateManager instance;

	private Activity activity;
	
	protected UpdateDialogCallback operation;

	protected UpdateListener listener;
	
	UpdateInfo updateInfo;
	
	boolean showDialog;
	boolean autoInstall;

	public interface UpdateListener {

		void onSuccess(UpdateInfo info);
		void onFailure();
		
	}

	public AppUpdateManager(Activity activity) {
		this.activity = activity;
		
		updateInfo = UpdatePrefs.loadUpdateInfo(this.activity);
	}

	/**
	 * Not synchronized; the first activity passed is kept until resetInstance clears the instance.
	 */
	public static AppUpdateManager getInstance(Activity activity) {
		
		if (instance == null) {
			instance = new AppUpdateManager(activity);
		}
		return instance;
	}

	public void checkUpdate(Activity activity, boolean showDialog, boolean install) {
		
		if (activity == null || activity.isFinishing()) {
			return;
		}
		
		// The task is not stored here; its own callbacks save the result and call back into this
		// manager.
		new UpdateCheckTask(this, activity, activity, showDialog, install);
	}

	public void requestUpdate(final Activity activity, boolean showDialog, boolean install) {

		this.showDialog = showDialog;
		this.autoInstall = install;
		
		AppUpdateRequestEntity entity = new AppUpdateRequestEntity();
		
		// Request fields come from the activity given at construction, not from the activity
		// parameter; the version name gets a "V" prefix, so "1.2.0" is sent as "V1.2.0".
		entity.setVersionApp(getVersionName(this.activity));
		entity.setVersionCode("tdh");
		entity.setChannleNumber(ScreenUtil.getChannelNumber(this.activity));
		entity.setIosAndroid("2");
		entity.setSerialNumber(ScreenUtil.getStoredValue("sqNum", this.activity));
		
		ApiRequests.checkAppUpdate(entity, this, this.activity);
		
	}

	private String getVersionName(Context context) {
		String versionName = "";
		
		versionName = "V" + ScreenUtil.getVersionName(context);
		
		return versionName;
	}

	public void downloadApk(Activity activity, UpdateInfo updateInfo, boolean install) {

		// Returns silently when any input is missing, including a dialog callback that
		// setOperation has not yet provided.
		if (activity == null || operation == null || updateInfo == null || updateInfo.getUpdateSelect() == null) {
			return;
		}
		
		String select = updateInfo.getUpdateSelect();
		
		HandlerChain handlerChain = new HandlerChain(new StepThreeHandler(operation));

		handlerChain.dispatch(select);

	}
	
	public void setOperation(UpdateDialogCallback opero) {
		this.operation = opero;
	}

	public void setListener(UpdateListener listener) {
		this.listener  = listener;
	}

	public void persistUpdateInfo(Context context, UpdateInfo updateInfo) {

		// For any select value other than "2", the user operation count and time are cleared
		// before saving, so only "2" keeps them across saves.
		if (updateInfo != null && !"2".equals(updateInfo.getUpdateSelect())) {
			// 清空用户操作记录
			updateInfo.resetUserOper();			
		}
		
		if (updateInfo != null && context != null) {
			UpdatePrefs.saveUpdateInfo(context, updateInfo);
		}
		
	}

	public UpdateInfo loadUpdateInfo(Context context) {
		return UpdatePrefs.loadUpdateInfo(context);
	}

	@Override
	public void onHttpRequestBegin(String tag) {}

	@Override
	public void onHttpRequestSuccess(String tag, HttpContextEntity context) {
		applyResponse((AppUpdateResponseEntity) context.getResponseVo());

		// Stamps the save with today's date in yyyy-MM-dd form.
		updateInfo.setTimeRecord(DateUtils.getCurrentDate());
		
		persistUpdateInfo(activity, updateInfo);

		if (listener != null) {
			listener.onSuccess(updateInfo);
		}

		if (operation != null && showDialog) {
			downloadApk(activity, updateInfo, autoInstall);
		}
	}

	@Override
	public void onHttpRequestFailed(String tag, HttpContextEntity context) {
		
		if (listener != null) {
			listener.onFailure();
		} else {			
			// After clearAll the select value is "", so persistUpdateInfo also resets the user
			// operation fields; only updateNextTime survives.
			updateInfo.clearAll();
			persistUpdateInfo(activity, updateInfo);
		}
		
	}

	void applyResponse(AppUpdateResponseEntity response) {

		updateInfo.setAppUrl(response.getAppUrl());
		updateInfo.setAppVersion(response.getAppVersion());
		updateInfo.setUpdateContent(response.getUpdateContent());
		updateInfo.setUpdateSelect(response.getUpdateSelect());
		
	}

	@Override
	public void onHttpRequestComplete(boolean result, String tag,
			HttpContextEntity context) {}

	@Override
	public void onHttpRequestCancel(String tag, HttpContextEntity context) {}

	/**
	 * Lets the next getInstance build a fresh manager around a new activity.
	 */
	public static void resetInstance() {
		instance = null;
	}

}
