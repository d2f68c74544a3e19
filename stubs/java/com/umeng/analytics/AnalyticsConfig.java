// Stand-in for the Umeng analytics configuration (not served by any registry): it keeps the app
// key and channel that the app sets; nothing is sent.
package com.umeng.analytics;

public class AnalyticsConfig {

	static String appkey;
	static String channel;

	public static void setAppkey(String key) {
		appkey = key;
	}

	public static void setChannel(String value) {
		channel = value;
	}
}
