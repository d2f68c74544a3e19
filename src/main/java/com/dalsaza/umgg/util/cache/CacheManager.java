/*
 * Wraps one private SharedPreferences file per type number, for example type 3 uses umgg_cache_3.
 * getInstance builds a fresh wrapper each call, but wrappers of the same type share the file.
 * Missing keys read as an empty string, which PriceUtils.isExpired treats as expired.
 */
package com.dalsaza.umgg.util.cache;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 按类型分开的键值缓存：类型 3 存接口最后一次响应的时间，类型 4 存接口的响应内容
 */
public class CacheManager {

	private final SharedPreferences prefs;

	private CacheManager(Context context, int type) {
		prefs = context.getApplicationContext().getSharedPreferences("umgg_cache_" + type, Context.MODE_PRIVATE);
	}

	public static CacheManager getInstance(int type, Context context) {
		return new CacheManager(context, type);
	}

	public static CacheManager forType(int type, Context context) {
		return getInstance(type, context);
	}

	public String get(String key) {
		return prefs.getString(key, "");
	}

	public void put(String key, String value) {
		// commit writes synchronously; save is an alias.
		prefs.edit().putString(key, value).commit();
	}

	public void save(String key, String value) {
		put(key, value);
	}

	/** 类型 3：接口最后一次响应的时间（毫秒文本），没有时为空 */
	public String getSaveTime(String url) {
		return get(url);
	}

	public String getCacheTime(String url) {
		return get(url);
	}
}
