/*
 * Mutable record of one update check: server fields (URL, version, content, select value), the
 * date they were fetched, and user operation tracking. All strings start as "" rather than null.
 * clearAll blanks the server fields and the fetch date but leaves the user operation fields alone;
 * resetUserOper and increaseUserOperCount manage those.
 */
package com.dalsaza.umgg.update;

import com.dalsaza.umgg.bean.responseentity.AppUpdateResponseEntity;

/**被{@link AppUpdateManager}调用，用于记录app的版本更新信息
 */

public class UpdateInfo {

	/**App下载地址*/
	private String appUrl = "";
	/**本次app的更新类型*/
	private String updateSelect = "";
	/**本次更新app的版本号*/
	private String appVersion = "";
	/**App内容更新文本*/
	private String updateContent = "";
	/**软件更新信息获取时机的记录*/
	private String timeRecord = "";
	/**软件更新信息用户操作时机的记录*/
	private String timeUserOper = "";
	/**用户以前是否点击过下一次再更新*/
	private boolean updateNextTime;
	/**用户操作次数*/
	private int userOperCount;

	public UpdateInfo() {
		super();
	}

	public String getTimeRecord() {
		return timeRecord;
	}

	public void setTimeRecord(String timeRecoard) {
		this.timeRecord = timeRecoard;
	}

	public String getTimeUserOper() {
		return timeUserOper;
	}

	public void setTimeUserOper(String timeUserOper) {
		this.timeUserOper = timeUserOper;
	}

	public boolean isUpdateNextTime() {
		return updateNextTime;
	}

	public void setUpdateNextTime(boolean updataNextTime) {
		this.updateNextTime = updataNextTime;
	}

	public int getUserOperCount() {
		return userOperCount;
	}

	public void setUserOperCount(int userOperCount) {
		this.userOperCount = userOperCount;
	}

	public String getAppUrl() {
		return appUrl;
	}

	public void setAppUrl(String appUrl) {
		this.appUrl = appUrl;
	}

	public String getUpdateSelect() {
		return updateSelect;
	}

	public void setUpdateSelect(String updateSelect) {
		this.updateSelect = updateSelect;
	}

	public String getAppVersion() {
		return appVersion;
	}

	public void setAppVersion(String appVersion) {
		this.appVersion = appVersion;
	}

	public String getUpdateContent() {
		return updateContent;
	}

	public void setUpdateContent(String updateContent) {
		this.updateContent = updateContent;
	}

	@Override
	public String toString() {
		return "UpdateInfo [appUrl=" + appUrl + ", updateSelect="
				+ updateSelect + ", appVersion=" + appVersion
				+ ", updateContent=" + updateContent + ", timeRecoard="
				+ timeRecord + ", timeUserOper=" + timeUserOper
				+ ", updataNextTime=" + updateNextTime + ", userOperCount="
				+ userOperCount + "]";
	}

	/**
	 * Clears only the operation count and its date; AppUpdateManager calls this before saving for
	 * any select value except "2".
	 */
	public void resetUserOper() {

		setUserOperCount(0);
		setTimeUserOper("");
		
	}

	/**
	 * Counts one more user action and records today's date as its time, so three calls starting
	 * from 0 leave a count of 3.
	 */
	public void increaseUserOperCount() {

		setUserOperCount(userOperCount + 1);
		setTimeUserOper(DateUtils.getCurrentDate());
		
	}

	/**
	 * Leaves timeUserOper, updateNextTime and userOperCount unchanged.
	 */
	public void clearAll() {

		setAppUrl("");
		setAppVersion("");
		setTimeRecord("");
		setUpdateContent("");
		setUpdateSelect("");
		
	}

	/**
	 * Copies the same four server fields as AppUpdateManager.applyResponse; response must be
	 * non-null.
	 */
	public void applyResponse(AppUpdateResponseEntity response) {

		setAppVersion(response.getAppVersion());
		setUpdateContent(response.getUpdateContent());
		setAppUrl(response.getAppUrl());
		setUpdateSelect(response.getUpdateSelect());
		
	}

}
