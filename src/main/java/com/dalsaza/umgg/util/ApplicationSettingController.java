/*
 * Overrides the four AppConstants server URLs from the umgg.server system property when it is set,
 * and otherwise leaves them as they are.
 */
package com.dalsaza.umgg.util;

import android.content.Context;
import android.text.TextUtils;

/**
 * 按打包模式设置服务器地址
 */
public class ApplicationSettingController {

	/**
	 * 系统属性：本机服务器的根地址（如 http://127.0.0.1:8080/），设置后接口和 H5 页面都指向它
	 */
	public static final String SERVER_PROPERTY = "umgg.server";

	/** 打包模式 */
	public enum PackMode {
		/** 正式环境 */
		PRODUCT
	}

	/**
	 * 设置 AppConstants 里的接口地址和 H5 地址。正式环境用 AppConstants 里的地址，系统属性 umgg.server 指定时改用它。
	 */
	public static void applyServerUrls(Context context, PackMode mode) {
		String server = System.getProperty(SERVER_PROPERTY);
		if (TextUtils.isEmpty(server)) {
			return;
		}
		// The trailing slash keeps the joined paths well formed: runBaseUrl is always the root
		// plus mob/entry/, and wapBaseUrl the root plus app/.
		if (!server.endsWith("/")) {
			server = server + "/";
		}
		AppConstants.runBaseUrl = server + "mob/entry/";
		AppConstants.wapBaseUrl = server + "app/";
		AppConstants.apiGroupBaseUrl = server;
		AppConstants.apiGroupUrl = server;
	}
}
