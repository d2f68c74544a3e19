/*
 * Opens the on-device SQLite database that stores search history and creates its one table on
 * first open. getInstance lazily creates one shared helper, and the remaining helpers just run the
 * SQL they are given on the database passed in.
 */
package com.dalsaza.umgg.cache;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class SearchDbHelper extends SQLiteOpenHelper {

	/** db名称 */
	private static final String DB_NAME = "APP_SYXD_DB";

	/** db版本号，每一次版本号提升则会触发onUpgrade */
	private static final int DB_VERSION = 1;

	/**
	 * Created on the first getInstance call and kept afterwards; later calls ignore their context
	 * argument.
	 */
	private static SearchDbHelper instance = null;

	private SearchDbHelper(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
	}

	public static SearchDbHelper getInstance(Context context) {
		if (instance == null) {
			instance = new SearchDbHelper(context);
		}
		return instance;
	}

	/**
	 * Runs only when the database file does not yet exist; IF NOT EXISTS in the statement keeps a
	 * repeat run harmless.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		//所有的table只能在这里新增，不要再其它地方新增table
		createTable(db, CREATE_TABLE_SQL);
	}

	/**
	 * Empty, so raising DB_VERSION changes no schema.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/**
	 * Gets the writable connection first, so calling this with no open connection opens one just
	 * to close it.
	 */
	public void closeDatabase() {
		SQLiteDatabase db = getWritableDatabase();

		db.close();
	}

	public void createTable(SQLiteDatabase db, String sql) {
		db.execSQL(sql);
	}

	public void dropTable(SQLiteDatabase db, int oldVersion, int newVersion, String tableName) {
		db.execSQL("DROP TABLE IF EXISTS " + tableName);
	}

	public void execSql(SQLiteDatabase db, String sql) {
		db.execSQL(sql);
	}

	/** 搜索记录表名称 */
	public static final String TABLE_NAME = "TB_SERACH";

	/** 建表SQL */
	private static final String CREATE_TABLE_SQL = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " (_id Integer primary key autoincrement, serach_key varchar, serach_time long)";

}
