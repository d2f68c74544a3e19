// Stand-in for the Umeng analytics configuration under its shrunk name (the same as
// AnalyticsConfig): a(key) sets the app key, b(channel) the channel.
package com.umeng.analytics;

public class a_2 {

	public static void a(String key) {
		AnalyticsConfig.setAppkey(key);
	}

	public static void b(String channel) {
		AnalyticsConfig.setChannel(channel);
	}
}
