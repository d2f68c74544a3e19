/*
 * Stores, lists and clears search keywords in the helper's search table, capping the history at
 * ten rows. insertKeyword reads the current history through queryHistory on the writable database,
 * deletes either the older row with the same keyword or, at ten rows, the oldest one, then inserts
 * the keyword with the current time. Rows are removed by timestamp, so deleteByTime removes every
 * row sharing that millisecond.
 */
package com.dalsaza.umgg.cache;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dalsaza.umgg.bean.SerachHistory;

import java.util.ArrayList;
import java.util.List;

/**
 * 用于存储搜索历史记录
 *
 */
public class SearchHistoryDao {

    /**
     * Lazily created shared instance; the object keeps no state of its own.
     */
    private static SearchHistoryDao instance = null;

    private SearchHistoryDao() {
    }

    public static SearchHistoryDao getInstance() {
        if (instance == null) {
            instance = new SearchHistoryDao();
        }
        return instance;
    }

    /**
     * 保存关键字；已存在的同名记录会被替换，记录满10条时替换最旧的一条
     *
     * @param rdb readDb
     * @param wdb writeDb
     * @return rowid -1失败 0 关键字为空
     */
    public long insertKeyword(SQLiteDatabase rdb, SQLiteDatabase wdb, String keyword) {
        long rowid = 0;
        // Null databases or an empty keyword return 0 without touching the table; a null keyword
        // throws NullPointerException at length().
        if (rdb == null || wdb == null || keyword.length() == 0) {
            return rowid;
        }
        // indexFlagInList is the position of an equal keyword or -1; indexFlagtime ends as the
        // position of the row to delete, or -1 for none.
        int indexFlagInList = -1;
        int indexFlagtime = 0;
        List<SerachHistory> queryHistory = queryHistory(wdb);
        // Only a history of exactly ten rows evicts the oldest entry when the keyword is new.
        if (queryHistory.size() == 10) {
            for (int i = 0; i < queryHistory.size(); i++) {
                if (queryHistory.get(i).getName().equals(keyword)) {
                    indexFlagInList = i;
                    break;
                }
            }
            if (indexFlagInList < 0) {
                // Scans for the smallest time, starting from index 0 as the current minimum. Since
                // the list is newest first, the result is normally the last index, for example
                // index 9 of ten.
                for (int j = 1; j < queryHistory.size(); j++) {
                    if (queryHistory.get(j).getTime() < queryHistory.get(indexFlagtime).getTime()) {
                        indexFlagtime = j;
                    }
                }
            } else {
                indexFlagtime = indexFlagInList;
            }
        } else {
            for (int z = 0; z < queryHistory.size(); z++) {
                if (queryHistory.get(z).getName().equals(keyword)) {
                    indexFlagInList = z;
                    break;
                }
            }
            // Under ten rows only a duplicate is removed; with no match this is -1 and nothing is
            // deleted. Example: five rows with the keyword at index 2, so that row is deleted and
            // re-added with a new time, moving it to the top.
            indexFlagtime = indexFlagInList;
        }
        if (indexFlagtime > -1) {
            // Deletes by the stored timestamp, not by row id.
            deleteByTime(wdb, queryHistory.get(indexFlagtime).getTime());
        }
        ContentValues values = new ContentValues();
        values.put("serach_key", keyword);
        values.put("serach_time", System.currentTimeMillis());
        // SQLiteDatabase.insert returns the new row id, or -1 on failure.
        rowid = wdb.insert(SearchDbHelper.TABLE_NAME, null, values);
        return rowid;
    }


    /**
     * 根据 时间 删除
     */
    private long deleteByTime(SQLiteDatabase db, long millis) {
        if (db == null) {
            throw new IllegalStateException("db is null");
        }
        String whereClause = "serach_time = ?";
        String[] whereArgs = new String[]{millis + ""};
        // Removes every row with exactly this time and returns how many rows were deleted.
        return db.delete(SearchDbHelper.TABLE_NAME, whereClause, whereArgs);
    }

    /**
     * 查询所有的历史记录，时间降序
     *
     * @return List<SerachHistory>
     */
    public List<SerachHistory> queryHistory(SQLiteDatabase db) {
        List<SerachHistory> serachHistories = new ArrayList<SerachHistory>();

        String[] columns = {"serach_key", "serach_time"};
        // Newest first, so index 0 is the latest search and the last index the oldest.
        String orderBy = " serach_time desc";
        Cursor cursor = db.query(SearchDbHelper.TABLE_NAME, columns, null, null, null, null, orderBy);
        // An empty table skips the loop and returns an empty list, never null.
        if (cursor.moveToFirst()) {
            do {
                SerachHistory serachHistory = new SerachHistory();
                serachHistory.setName(cursor.getString(cursor.getColumnIndex("serach_key")));
                serachHistory.setTime(cursor.getLong(cursor.getColumnIndex("serach_time")));
                serachHistories.add(serachHistory);
            } while (cursor.moveToNext());
        }
        cursor.close();

        return serachHistories;
    }

    /**
     * 删除db全部数据
     *
     * @return boolean true 删除成功 ；false 删除失败；
     */
    public boolean deleteAll(SQLiteDatabase db) {
        if (db == null) {
            throw new IllegalStateException("db is null");
        }
        // Returns false when the table was already empty, since zero rows were deleted.
        return db.delete(SearchDbHelper.TABLE_NAME, null, null) == 0 ? false : true;
    }

}
