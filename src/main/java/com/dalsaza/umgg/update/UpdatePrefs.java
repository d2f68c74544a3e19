/*
 * Static helpers over three SharedPreferences files: a pipe-joined list of guide classes already
 * shown, the stored update record, and a set of named keys. Each writer commits with commit, so a
 * read right after a write sees the new values. Save and load must use identical key names, since
 * a mismatch falls back to the defaults without error.
 */
package com.dalsaza.umgg.update;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Set;

@SuppressLint("WorldReadableFiles")
public class UpdatePrefs {

	private static final String TAG = UpdatePrefs.class.getSimpleName();
	
	private static final String GUIDE_KEY = "guide_activity";
	public static final String PREFS_NAME = "my_pref";
	
	
	
	public static boolean isGuideShown(Context context, String cls) {
		// A null context, or a null or empty class name, returns false without reading storage.
		if(context == null || cls == null || "".equalsIgnoreCase(cls)) {
			return false;
		} else {
			//guideName|xxx
			SharedPreferences storage = context.getSharedPreferences(PREFS_NAME, Context.MODE_WORLD_READABLE);
			String items = storage.getString(GUIDE_KEY, "");
			// Example: the stored value "|A|B" splits into ["", "A", "B"], so "B" matches. A class
			// name containing '|' is split apart and can never match.
			String[] classes = items.split("\\|");
			boolean exist = false;
			for (int i = 0; i < classes.length; i++) {
				if(cls.equals(classes[i])) {
					exist = true;
				}
			}
			return exist;
		}
	}
	
	
	public static void markGuideShown(Context context,String cls) {
		if(context == null || cls == null || "".equalsIgnoreCase(cls)) {
			return;
		}  else {
			SharedPreferences storage = context.getSharedPreferences(PREFS_NAME, Context.MODE_WORLD_READABLE);
			String items = storage.getString(GUIDE_KEY, "");
			// Appends without checking for duplicates: the first mark turns "" into "|A", and
			// marking A again gives "|A|A", which still matches.
			items = new StringBuilder(items).append("|").append(cls).toString();
			storage = context.getSharedPreferences(PREFS_NAME, Context.MODE_WORLD_READABLE);
			SharedPreferences.Editor editor = storage.edit();
			editor.putString(GUIDE_KEY, items);
			editor.commit();
		}
	}
	
	public static void saveUpdateInfo(Context context,UpdateInfo info) {
		// Writes every UpdateInfo field under the same keys that loadUpdateInfo reads; there is no
		// null check on context or info.
		SharedPreferences sharedPreferences = context.getSharedPreferences("updateInfo", Context.MODE_PRIVATE); // 实例化SharedPreferences对象（第一步）  
        SharedPreferences.Editor editor = sharedPreferences.edit();// 实例化SharedPreferences.Editor对象（第二步）  
        editor.putString("appVersion", info.getAppVersion());// 用putString的方法保存数据  
        editor.putString("upgradeContent", info.getUpdateContent());
        editor.putString("appUrl", info.getAppUrl());
        editor.putString("upgradeSelect", info.getUpdateSelect());
        editor.putString("timeRecoard", info.getTimeRecord());
        editor.putString("timeUserOper", info.getTimeUserOper());
        
        editor.putBoolean("updataNextTime", info.isUpdateNextTime());
        editor.putInt("UserOperCount", info.getUserOperCount());
        
        editor.commit(); // 提交当前数据（第四步）  
	}
	
	public static UpdateInfo loadUpdateInfo(Context context) {
		SharedPreferences sharedPreferences = context.getSharedPreferences("updateInfo", Context.MODE_PRIVATE); // 实例化SharedPreferences对象（第一步）  
		UpdateInfo  info  = new UpdateInfo();
		info.setAppVersion(sharedPreferences.getString("appVersion", ""));
		info.setUpdateContent(sharedPreferences.getString("upgradeContent", ""));
		info.setAppUrl(sharedPreferences.getString("appUrl",""));
		info.setUpdateSelect(sharedPreferences.getString("upgradeSelect", ""));
		info.setTimeRecord(sharedPreferences.getString("timeRecoard", ""));
		info.setTimeUserOper(sharedPreferences.getString("timeUserOper", ""));
		// When nothing is stored, the defaults are empty strings, updateNextTime true and a count
		// of zero, so the record then holds no user action time.
		info.setUpdateNextTime(sharedPreferences.getBoolean("updataNextTime", true));
		info.setUserOperCount(sharedPreferences.getInt("UserOperCount", 0));
		return info;
	}
	
	public static void clearUpdateInfo(Context context) {
		SharedPreferences sharedPreferences = context.getSharedPreferences("updateInfo", Context.MODE_PRIVATE); // 实例化SharedPreferences对象（第一步）  
        SharedPreferences.Editor editor = sharedPreferences.edit();// 实例化SharedPreferences.Editor对象（第二步）  
        // Removes every key in the update file, so the next loadUpdateInfo returns the defaults.
        editor.clear();
        editor.commit(); // 提交当前数据（第四步） 

	}
	
	/** 保存KEYS */
	public static void saveKeys(Context context, HashMap<String, String> dataArgs) {
		// A null map is ignored; otherwise each entry is written under its own name, adding to or
		// overwriting earlier keys.
		if (dataArgs != null) {
			SharedPreferences sharedPreferences = context.getSharedPreferences("keys", Context.MODE_PRIVATE); // 实例化SharedPreferences对象（第一步）
			SharedPreferences.Editor editor = sharedPreferences.edit();// 实例化SharedPreferences.Editor对象（第二步）
			Set<String> keys = dataArgs.keySet();
			for (String key : keys) {
				editor.putString(key, dataArgs.get(key));
			}
			editor.commit(); // 提交当前数据（第四步）
		} else {
			return;
		}
	}
	
	
	/** 读取保存到本地的KEYS */
	public static HashMap<String, String> loadKeys(Context context) {
		// Reads exactly seven fixed names: the result always holds those seven keys, with null for
		// any never saved, and keys saved under other names are not returned.
		HashMap<String, String> map = new HashMap<String, String>();
		SharedPreferences sharedPreferences = context.getSharedPreferences("keys", Context.MODE_PRIVATE); // 实例化SharedPreferences对象（第一步）
		
		String umKeyAndroid = sharedPreferences.getString("umKeyAndroid", null);
		String baiduPushKeyAndroid = sharedPreferences.getString("baiduPushKeyAndroid", null);
		String qqAppKey = sharedPreferences.getString("qqAppKey", null);
		String wechatAppId = sharedPreferences.getString("wechatAppId", null);
		String nbsAppAgentKey = sharedPreferences.getString("nbsAppAgentKey", null);
		String wechatAppSecret = sharedPreferences.getString("wechatAppSecret", null);
		String qqAppId = sharedPreferences.getString("qqAppId", null);
		
		map.put("nbsAppAgentKey", nbsAppAgentKey);
		map.put("umKeyAndroid", umKeyAndroid);
		map.put("baiduPushKeyAndroid", baiduPushKeyAndroid);
		map.put("qqAppKey", qqAppKey);
		map.put("qqAppId", qqAppId);
		map.put("wechatAppId", wechatAppId);
		map.put("wechatAppSecret", wechatAppSecret);
		
		return map;
	}
	
}
