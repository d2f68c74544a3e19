package com.dalsaza.umgg.util;

import android.content.Context;

import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;

public class AnalyticsHelper {
	public static void init(Context context) {
		AnalyticsConfig.setAppkey("YOUR_UMENG_APPKEY");// Umeng AppKey
		MobclickAgent.openActivityDurationTrack(false);
		MobclickAgent.updateOnlineConfig(context);
	}

	public static void onResume(Context context, String pageName, boolean trackPage) {
		// Page tracking happens only when trackPage is true. Resume and pause are always
		// reported to MobclickAgent.
		if (trackPage) {
			MobclickAgent.onPageStart(pageName);
		}
		MobclickAgent.onResume(context);
	}

	public static void onPause(Context context, String pageName, boolean trackPage) {
		// Page end is recorded only when trackPage is true, and the session pause is always
		// sent.
		if (trackPage) {
			MobclickAgent.onPageEnd(pageName);
		}
		MobclickAgent.onPause(context);
	}

	public static void onPageStart(String pageName) {
		MobclickAgent.onPageStart(pageName);
	}

	public static void onPageEnd(String pageName) {
		MobclickAgent.onPageEnd(pageName);
	}
}
