// Stand-in for the Umeng analytics agent under its shrunk name (the same agent as MobclickAgent):
// it hands each call to MobclickAgent, which records it and sends nothing.
package com.umeng.analytics;

import android.content.Context;

public class e {

	/** onPageStart */
	public static void a(String page) {
		MobclickAgent.onPageStart(page);
	}

	/** onPageEnd */
	public static void b(String page) {
		MobclickAgent.onPageEnd(page);
	}

	/** onResume */
	public static void b(Context context) {
		MobclickAgent.onResume(context);
	}

	/** onPause */
	public static void a(Context context) {
		MobclickAgent.onPause(context);
	}

	/** onEvent */
	public static void b(Context context, String eventId) {
		MobclickAgent.onEvent(context, eventId);
	}

	/** onEvent with a label; the label is not recorded */
	public static void a(Context context, String eventId, String label) {
		MobclickAgent.onEvent(context, eventId);
	}

	/** openActivityDurationTrack */
	public static void d(boolean track) {
		MobclickAgent.d(track);
	}

	/** updateOnlineConfig */
	public static void d(Context context) {
		MobclickAgent.d(context);
	}
}
