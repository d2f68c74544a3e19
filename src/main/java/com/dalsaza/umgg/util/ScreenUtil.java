/*
 * Static helpers over one shared SharedPreferences file, the manifest meta-data, display metrics,
 * Build fields, telephony, Wi-Fi, connectivity and package info. The device readers catch their
 * own failures and return an empty string, so callers can join results without null checks. The
 * many same-result aliases route to one implementation, so changing it changes every alias.
 */
package com.dalsaza.umgg.util;

import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import java.io.File;
import java.util.List;

/**
 * 屏幕、设备信息、应用信息以及本地配置（SharedPreferences）工具类
 */
public class ScreenUtil {

	/**
	 * 所有配置读写方法共用的 preference 文件，
	 * putValue/savePreference 写入的值可以被 getValue/getStoredValue/getPreference/getConfigValue 读到
	 */
	private static final String PREFS_NAME = "config";

	/* ---------------------------- 本地配置 ---------------------------- */

	private static SharedPreferences getPrefs(Context context) {
		// Every read and write goes through here, so changing PREFS_NAME hides all previously
		// saved values.
		return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	/**
	 * 保存配置值
	 */
	public static void putValue(String key, String value, Context context) {
		// commit writes synchronously on the calling thread and its success flag is ignored; the
		// next read sees the value at once.
		getPrefs(context).edit().putString(key, value).commit();
	}

	/**
	 * 保存配置值（同 putValue）
	 */
	public static void savePreference(String key, String value, Context context) {
		putValue(key, value, context);
	}

	/**
	 * 读取配置值，没有时返回 defValue
	 */
	public static String getValue(String key, String defValue, Context context) {
		// A value of another type stored under the same key makes getString throw
		// ClassCastException.
		return getPrefs(context).getString(key, defValue);
	}

	/**
	 * 读取配置值，没有时返回空字符串
	 */
	public static String getValue(String key, Context context) {
		return getValue(key, "", context);
	}

	/**
	 * 读取配置值，没有时返回空字符串（同 getValue）
	 */
	public static String getStoredValue(String key, Context context) {
		return getValue(key, "", context);
	}

	/**
	 * 读取配置值，没有时返回空字符串（同 getValue）
	 */
	public static String getPreference(String key, Context context) {
		return getValue(key, "", context);
	}

	/**
	 * 读取配置值，没有时返回 defValue（同 getValue）
	 */
	public static String getConfigValue(String key, String defValue, Context context) {
		return getValue(key, defValue, context);
	}

	/**
	 * 读取 AndroidManifest 中 application 下的 meta-data 值，没有时返回空字符串
	 */
	public static String getMetaData(String key, Context context) {
		try {
			// GET_META_DATA is required; without it info.metaData stays null.
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA);
			Bundle metaData = info.metaData;
			if (metaData != null && metaData.get(key) != null) {
				// String.valueOf turns typed meta-data into text, for example an integer 5 becomes
				// "5".
				return String.valueOf(metaData.get(key));
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return "";
	}

	/* ---------------------------- 屏幕 ---------------------------- */

	/**
	 * 获取屏幕 DisplayMetrics
	 */
	public static DisplayMetrics getDisplayMetrics(Context context) {
		// Metrics follow the current resources, so width and height swap when the screen rotates.
		return context.getResources().getDisplayMetrics();
	}

	/**
	 * 获取屏幕宽度（像素）
	 */
	public static int getScreenWidth(Context context) {
		return getDisplayMetrics(context).widthPixels;
	}

	/**
	 * 获取屏幕分辨率，如 "1080x1920"
	 */
	public static String getScreen(Context context) {
		DisplayMetrics metrics = getDisplayMetrics(context);
		return metrics.widthPixels + "x" + metrics.heightPixels;
	}

	/* ---------------------------- 设备信息 ---------------------------- */

	/**
	 * 手机型号
	 */
	public static String getModel() {
		return Build.MODEL;
	}

	/**
	 * 操作系统
	 */
	public static String getOs() {
		return "android";
	}

	/**
	 * 系统版本，如 "4.4.2"
	 */
	public static String getOsInfo() {
		return Build.VERSION.RELEASE;
	}

	/**
	 * 产品名称
	 */
	public static String getProduct() {
		return Build.PRODUCT;
	}

	/**
	 * 设备唯一标识：优先取 IMEI，取不到时用 ANDROID_ID，都没有时返回空字符串
	 */
	public static String getUniqid(Context context) {
		String id = null;
		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			if (tm != null) {
				// getDeviceId needs the phone-state permission; a SecurityException or other
				// failure is caught and the ANDROID_ID fallback runs.
				id = tm.getDeviceId();
			}
		} catch (Exception e) {
			// 没有权限或没有电话模块
		}
		// An empty IMEI string triggers the fallback too, not just null.
		if (TextUtils.isEmpty(id)) {
			try {
				id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
			} catch (Exception e) {
			}
		}
		// Never returns null.
		return id == null ? "" : id;
	}

	/**
	 * 设备唯一标识（同 getUniqid）
	 */
	public static String getUniqueId(Context context) {
		return getUniqid(context);
	}

	/**
	 * WIFI MAC 地址，取不到时返回空字符串
	 */
	public static String getMac(Context context) {
		String mac = null;
		try {
			WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
			if (wifi != null && wifi.getConnectionInfo() != null) {
				mac = wifi.getConnectionInfo().getMacAddress();
			}
		} catch (Exception e) {
		}
		return mac == null ? "" : mac;
	}

	/**
	 * WIFI MAC 地址（同 getMac）
	 */
	public static String getMacAddress(Context context) {
		return getMac(context);
	}

	/**
	 * 运营商（SIM 卡的 MCC+MNC，如 "46000"），取不到时返回空字符串
	 */
	public static String getOp(Context context) {
		String op = null;
		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			if (tm != null) {
				// With no usable SIM the operator is empty or null; null is mapped to an empty
				// string below.
				op = tm.getSimOperator();
			}
		} catch (Exception e) {
		}
		return op == null ? "" : op;
	}

	/**
	 * 运营商（同 getOp）
	 */
	public static String getOperator(Context context) {
		return getOp(context);
	}

	/**
	 * 网络类型："wifi"、"mobile"，无网络时为 "none"，读取失败时为空字符串
	 */
	public static String getNetType(Context context) {
		try {
			ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
			// A network that exists but is not connected reports "none", the same as no network at
			// all.
			if (info == null || !info.isConnected()) {
				return "none";
			}
			if (info.getType() == ConnectivityManager.TYPE_WIFI) {
				return "wifi";
			}
			if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
				return "mobile";
			}
			// Other types fall back to their lower-cased type name, using the default locale.
			return info.getTypeName() == null ? "" : info.getTypeName().toLowerCase();
		} catch (Exception e) {
			// Any failure, including a missing permission, gives an empty string, which is
			// distinct from "none".
			return "";
		}
	}

	/* ---------------------------- 应用信息 ---------------------------- */

	/**
	 * 应用版本名称（versionName），取不到时返回空字符串
	 */
	public static String getAppVersion(Context context) {
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			// versionName is optional in the manifest, so null is mapped to an empty string.
			return info.versionName == null ? "" : info.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * 应用版本名称（同 getAppVersion）
	 */
	public static String getVersionName(Context context) {
		return getAppVersion(context);
	}

	/**
	 * 渠道号（APK 中 META-INF 下的渠道标识），读取失败（如没有 APK 文件）时返回空字符串
	 */
	public static String getChannelNumber(Context context) {
		try {
			// Any exception from ChannelUtils is swallowed and becomes an empty string.
			return ChannelUtils.getChannel(context);
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * 客户端来源，即渠道号
	 */
	public static String getFrom(Context context) {
		return getChannelNumber(context);
	}

	/**
	 * 应用是否已启动：当前任务栈中是否有本应用的 Activity
	 */
	public static boolean isAppRunning(Context context) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		// Looks at up to 100 tasks; recent platforms return only the caller's own tasks, which is
		// still enough to tell whether this app has one.
		List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(100);
		if (tasks == null) {
			return false;
		}
		String packageName = context.getPackageName();
		for (ActivityManager.RunningTaskInfo task : tasks) {
			// Both the base and the top activity are checked, so a task started by this app, or
			// one topped by it, counts.
			if (task.baseActivity != null && packageName.equals(task.baseActivity.getPackageName())) {
				return true;
			}
			if (task.topActivity != null && packageName.equals(task.topActivity.getPackageName())) {
				return true;
			}
		}
		return false;
	}

	/* ---------------------------- 其他 ---------------------------- */

	/**
	 * 创建（不显示）一个加载对话框
	 *
	 * @param message 提示文字，可为空
	 * @param context Activity
	 * @param cancelable 是否可按返回键取消
	 */
	public static ProgressDialog createProgressDialog(String message, Context context, boolean cancelable) {
		// Indeterminate spinner; touches outside never cancel it, and back cancels it only when
		// cancelable is true. The caller must call show.
		ProgressDialog dialog = new ProgressDialog(context);
		dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		dialog.setIndeterminate(true);
		dialog.setMessage(message);
		dialog.setCancelable(cancelable);
		dialog.setCanceledOnTouchOutside(false);
		return dialog;
	}

	/**
	 * 删除文件，文件不存在时什么也不做
	 */
	public static void deleteFile(File file) {
		if (file != null && file.exists()) {
			// The boolean from delete is ignored, so the caller is not told whether the file was
			// removed.
			file.delete();
		}
	}
}
