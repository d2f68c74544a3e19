/*
 * Stores one Address as Gson JSON under a single key in a private preferences file; saving
 * overwrites it, loading parses it back and clearing removes it.
 */
package com.dalsaza.umgg.util.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.dalsaza.umgg.bean.Address;
import com.google.gson.Gson;

/**
 * 本地缓存的默认（退货）地址
 */
public class PrefsUtil {

	private static final String PREFS_NAME = "umgg_address";
	private static final String KEY_DEFAULT_ADDRESS = "default_address";

	private static SharedPreferences getPrefs(Context context) {
		return context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	/**
	 * 保存默认地址（以 JSON 保存），覆盖之前保存的地址
	 */
	public static void saveAddress(Context context, Address address) {
		// The whole address is rewritten each time, and by Gson's default any null field is left
		// out of the JSON.
		getPrefs(context).edit().putString(KEY_DEFAULT_ADDRESS, new Gson().toJson(address)).commit();
	}

	/**
	 * 读取保存的默认地址
	 *
	 * @return 没有保存时为 null
	 */
	public static Address loadAddress(Context context) {
		String json = getPrefs(context).getString(KEY_DEFAULT_ADDRESS, "");
		// A missing key reads as empty and gives null, so an address that was never saved and one
		// that was cleared look the same.
		if (TextUtils.isEmpty(json)) {
			return null;
		}
		// Text that does not parse as an Address makes Gson throw JsonSyntaxException rather than
		// return null.
		return new Gson().fromJson(json, Address.class);
	}

	/**
	 * 清除保存的默认地址
	 */
	public static void clearAddress(Context context) {
		getPrefs(context).edit().remove(KEY_DEFAULT_ADDRESS).commit();
	}
}
