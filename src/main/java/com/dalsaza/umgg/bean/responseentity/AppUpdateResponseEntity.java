/*
 * Update check reply holding the version, content, download URL and updateSelect, all Strings
 * exposed only through getters. The version is text, and this class does no version comparison.
 */
package com.dalsaza.umgg.bean.responseentity;

/**
 * 版本更新检查返回
 */
public class AppUpdateResponseEntity extends BaseResponseEntity {

	/** 最新版本号 */
	private String appVersion;
	/** 更新内容 */
	private String updateContent;
	/** 安装包下载地址 */
	private String appUrl;
	/** 更新方式 */
	private String updateSelect;

	public String getAppVersion() {
		return appVersion;
	}

	public String getUpdateContent() {
		return updateContent;
	}

	public String getAppUrl() {
		return appUrl;
	}

	public String getUpdateSelect() {
		return updateSelect;
	}
}
