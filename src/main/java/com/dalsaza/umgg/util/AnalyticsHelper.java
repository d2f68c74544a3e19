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

	public static void onResume(Context paramContext, String paramString, boolean paramBoolean) {
		// Page tracking happens only when paramBoolean is true. Resume and pause are always
		// reported to MobclickAgent.
		if (paramBoolean) {
			MobclickAgent.onPageStart(paramString);
		}
		MobclickAgent.onResume(paramContext);
	}

	public static void onPause(Context paramContext, String paramString, boolean paramBoolean) {
		// Page end is recorded only when paramBoolean is true, and the session pause is always
		// sent.
		if (paramBoolean) {
			MobclickAgent.onPageEnd(paramString);
		}
		MobclickAgent.onPause(paramContext);
	}

	public static void onPageStart(String paramString) {
		MobclickAgent.onPageStart(paramString);
	}

	public static void onPageEnd(String paramString) {
		MobclickAgent.onPageEnd(paramString);
	}
}
