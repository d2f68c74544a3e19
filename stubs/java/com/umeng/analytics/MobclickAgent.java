// Stand-in for the Umeng analytics agent (not served by any registry): it records the pages and
// events that the app reports, in memory, and sends nothing.
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class MobclickAgent {

	/** What was reported, in order: "event:<id>", "pageStart:<name>", "pageEnd:<name>", "resume:<class>", "pause:<class>". */
	public static final List<String> records = new ArrayList<String>();

	static boolean activityDurationTrack = true;

	static synchronized void record(String entry) {
		records.add(entry);
	}

	public static void onEvent(Context context, String eventId) {
		record("event:" + eventId);
	}

	public static void onPageStart(String page) {
		record("pageStart:" + page);
	}

	public static void onPageEnd(String page) {
		record("pageEnd:" + page);
	}

	public static void onResume(Context context) {
		// The session is not timed or uploaded as in the real agent; only the activity's simple
		// class name is noted.
		record("resume:" + context.getClass().getSimpleName());
	}

	public static void onPause(Context context) {
		record("pause:" + context.getClass().getSimpleName());
	}

	/** The label is not recorded. */
	public static void onEvent(Context context, String eventId, String label) {
		onEvent(context, eventId);
	}

	public static void openActivityDurationTrack(boolean track) {
		activityDurationTrack = track;
	}

	/** There is no online configuration to fetch. */
	public static void updateOnlineConfig(Context context) {
	}
}
