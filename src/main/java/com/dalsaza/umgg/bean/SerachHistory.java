/*
 * Holds one search-history row, the searched text and when the search happened. Both fields have
 * setters, so a row can be filled field by field.
 */
package com.dalsaza.umgg.bean;

/**
 * 一条搜索历史（本地数据库）
 */
public class SerachHistory {

	private String name;
	/** 搜索时间，毫秒 */
	private long time;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}
}
