/*
 * Static helpers for push setup: reading an app meta-data value, storing a bind flag and a log
 * text in shared preferences, splitting a comma-separated tag string, and building a notification
 * builder from layout and view resources looked up by name. initWithApiKey ties these together. It
 * registers the builder from getCustomPushNotificationBuilder under id 1, starts push work with
 * the "api_key" value that getMetaValue reads, then resumes work. setBind and the log text use the
 * app's default shared preferences, while hasBind reads its own "ismsgpull" file.
 */
package com.dalsaza.umgg.push;

import android.app.Notification;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.baidu.android.pushservice.CustomPushNotificationBuilder;
import com.baidu.android.pushservice.PushManager;

import java.util.ArrayList;
import java.util.List;

public class BaiDuPushUtils {
	protected static final String ACTION_LOGIN = "com.baidu.pushdemo.action.LOGIN";
	public static final String ACTION_MESSAGE = "com.baiud.pushdemo.action.MESSAGE";
	public static final String ACTION_RESPONSE = "bccsclient.action.RESPONSE";
	public static final String ACTION_SHOW_MESSAGE = "bccsclient.action.SHOW_MESSAGE";
	protected static final String EXTRA_ACCESS_TOKEN = "access_token";
	public static final String EXTRA_MESSAGE = "message";
	public static final String RESPONSE_METHOD = "method";
	public static final String RESPONSE_CONTENT = "content";
	public static final String RESPONSE_ERRCODE = "errcode";

	public static String logStringCache = "";

	// 获取api_key方法
	public static String getMetaValue(Context context, String metaKey) {
		Bundle metaData = null;
		String apiKey = null;
		if (context == null || metaKey == null) {
			return null;
		}
		// Returns null when the package has no meta-data or the key is absent. It also returns
		// null when the package lookup throws NameNotFoundException, which is caught and ignored.
		try {
			ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA);
			if (null != ai) {
				metaData = ai.metaData;
			}
			if (null != metaData) {
				apiKey = metaData.getString(metaKey);
			}
		} catch (PackageManager.NameNotFoundException e) {

		}
		return apiKey;
	}

	// 是否点击过推送绑定
	public static boolean hasBind(Context context) {
		SharedPreferences sp = context.getSharedPreferences("ismsgpull", Context.MODE_PRIVATE);
		// When nothing has been stored yet, this defaults to true, so a fresh install reports
		// true.
		return sp.getBoolean("ismsgpull", true);
	}

	// 设置是否成功绑定推送过
	public static void setBind(Context context, boolean flag) {
		// commit writes synchronously before returning, so a read right after sees the new flag.
		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
		editor.putBoolean("pushflag", flag);
		editor.commit();
	}

	// 绑定tag列表
	public static List<String> getTagsList(String originalText) {
		// Null or empty input gives null rather than an empty list, so callers must check for
		// null.
		if (originalText == null || originalText.equals("")) {
			return null;
		}
		List<String> tags = new ArrayList<String>();
		int indexOfComma = originalText.indexOf(',');
		String tag;
		// Each pass cuts off the text before the first comma. For example, "a,b,,c" yields "a",
		// then "b", then "" (from the double comma), and "c" is left over. Tags are not trimmed
		// and empty tags are kept.
		while (indexOfComma != -1) {
			tag = originalText.substring(0, indexOfComma);
			tags.add(tag);

			originalText = originalText.substring(indexOfComma + 1);
			indexOfComma = originalText.indexOf(',');
		}

		// Adds the text after the last comma, or the whole input if it had no comma. A trailing
		// comma, as in "a,", therefore adds an empty tag.
		tags.add(originalText);
		return tags;
	}

	// 文本信息
	public static String getLogText(Context context) {
		// Returns an empty string when no log text has been saved.
		return PreferenceManager.getDefaultSharedPreferences(context).getString("log_text", "");
	}

	// 设置文本信息
	public static void setLogText(Context context, String text) {
		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
		editor.putString("log_text", text);
		editor.commit();
	}

	public static final int PUSH_NOTIFYCATION_ID = 1;

	// 推送自定义样式
	public static CustomPushNotificationBuilder getCustomPushNotificationBuilder(Context context, Resources resource,
			String packageName) {
		// 定义Notification的各种属性
		CustomPushNotificationBuilder cBuilder = new CustomPushNotificationBuilder(context, resource.getIdentifier(
				"baidu_push_notifycation", "layout", packageName), resource.getIdentifier("custom_icon", "id",
				packageName), resource.getIdentifier("tv_custom_title", "id", packageName), resource.getIdentifier(
				"tv_custom_content", "id", packageName));
		// The layout and view ids above are resolved by name from packageName at run time.
		// getIdentifier returns 0 for a name that does not exist.
		cBuilder.setNotificationFlags(Notification.FLAG_AUTO_CANCEL); // 点击后自动清除通知
		cBuilder.setNotificationDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE); // 设置为默认的声音和震动
		// The same "launcher" drawable serves as both the status bar icon and the layout drawable.
		cBuilder.setStatusbarIcon(resource.getIdentifier("launcher", "drawable", packageName));
		cBuilder.setLayoutDrawable(resource.getIdentifier("launcher", "drawable", packageName));
		return cBuilder;
	}

	// 绑定推送方法
	public static void initWithApiKey(Context context, Resources resource, String packageName) {
		// The builder is registered under id 1, the same value as PUSH_NOTIFYCATION_ID, before
		// startWork is called.
		PushManager.setNotificationBuilder(context, 1, getCustomPushNotificationBuilder(context, resource, packageName));
		// If the manifest has no "api_key" meta-data entry, getMetaValue returns null and that
		// null is passed to startWork.
		PushManager.startWork(context, 0, getMetaValue(context, "api_key"));
		PushManager.resumeWork(context);
	}

}
