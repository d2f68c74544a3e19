/*
 * Six read-only figures: today, yesterday and total, each for income and for visits. All are
 * strings, and nothing here parses or formats them.
 */
package com.dalsaza.umgg.bean;

/**
 * 小店数据汇总：收入和进店人数
 */
public class DataEntity {

	private String todayIncome;
	private String yesterdayIncome;
	private String totalIncome;
	private String todayVisit;
	private String yesterdayVisit;
	private String totalVisit;

	public String getTodayIncome() {
		return todayIncome;
	}

	public String getYesterdayIncome() {
		return yesterdayIncome;
	}

	public String getTotalIncome() {
		return totalIncome;
	}

	public String getTodayVisit() {
		return todayVisit;
	}

	public String getYesterdayVisit() {
		return yesterdayVisit;
	}

	public String getTotalVisit() {
		return totalVisit;
	}
}
