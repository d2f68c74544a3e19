// Stand-in for Baidu's PushManager (not served by any registry): there is no push service to
// bind to, so it keeps the state that the app sets; pushes arrive as broadcasts (see
// FrontiaPushMessageReceiver).
package com.baidu.android.pushservice;

import android.content.Context;

public class PushManager {

	static CustomPushNotificationBuilder builder;
	static boolean working;

	public static void setNotificationBuilder(Context context, int id, CustomPushNotificationBuilder notificationBuilder) {
		builder = notificationBuilder;
	}

	/**
	 * Only the flag is set and the other arguments are ignored; the real calls start, resume and
	 * stop the push service.
	 */
	public static void startWork(Context context, int loginType, String apiKey) {
		working = true;
	}

	public static void resumeWork(Context context) {
		working = true;
	}

	public static void stopWork(Context context) {
		working = false;
	}
}
