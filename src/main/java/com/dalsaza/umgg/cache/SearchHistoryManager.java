/*
 * Static entry points that get the shared database helper and hand its connections to the shared
 * history DAO to save, list or clear search keywords. The DAO is fetched once when the class
 * loads; every method takes a Context only to reach the helper.
 */
package com.dalsaza.umgg.cache;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.dalsaza.umgg.bean.SerachHistory;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索记录管理器
 */
public class SearchHistoryManager {

	private static SearchHistoryDao dao = SearchHistoryDao.getInstance();

	/**
	 * 保存搜索记录
	 * 
	 * @param keyword
	 *            不能为null
	 * 
	 * @return true 保存成功；false表示保存失败
	 */
	public static boolean saveKeyword(Context context, String keyword) {
		SearchDbHelper dbHelper = SearchDbHelper.getInstance(context);
		SQLiteDatabase readableDatabase = dbHelper.getReadableDatabase();
		SQLiteDatabase writableDatabase = dbHelper.getWritableDatabase();
		// Only -1 counts as failure, so the 0 returned for an empty keyword or a null database is
		// reported as true.
		return dao.insertKeyword(readableDatabase, writableDatabase, keyword) == -1L ? false : true;

	}

	/**
	 * 从db中取出搜索历史记录
	 */
	public static List<SerachHistory> getSearchHistory(Context context) {
		SearchDbHelper dbHelper = SearchDbHelper.getInstance(context);
		SQLiteDatabase readableDatabase = dbHelper.getReadableDatabase();
		return dao.queryHistory(readableDatabase);
	}

	/**
	 * 取出搜索记录中的关键字列表
	 * 
	 * @return 关键字列表，没有记录时为null
	 */
	public static List<String> getKeywords(Context context) {
		List<SerachHistory> searchHistory = getSearchHistory(context);
		List<String> keywords = null;
		// Returns null, not an empty list, when there is no history, so callers must null-check.
		// Order follows queryHistory, newest first.
		if (searchHistory != null && searchHistory.size() != 0) {
			keywords = new ArrayList<String>();
		} else {
			return keywords;
		}
		for (SerachHistory serachHistory : searchHistory) {
			keywords.add(serachHistory.getName());
		}
		return keywords;
	
	}

	/**
	 * 清空搜索历史
	 * 
	 * @return boolean 为：true表示删除成功；false表示删除失败
	 */
	public static boolean clearHistory(Context context) {
		SearchDbHelper dbHelper = SearchDbHelper.getInstance(context);
		SQLiteDatabase database = dbHelper.getWritableDatabase();
		 // Reports false when the table had nothing to delete.
		 return dao.deleteAll(database);

	}
}
