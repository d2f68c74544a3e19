/*
 * Holds one news item, extending BaseNews with name, type, time, visit count, summary, detail link
 * and images. The date, week and day fields have setters but no getters in this class.
 */
package com.dalsaza.umgg.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 一条资讯
 */
public class NewsDetail extends BaseNews {

	private String newsName;
	private String newsType;
	private String newsTime;
	/** 浏览人数 */
	private String newsVisit;
	private String newsSummary;
	private String newsDetailUrl;
	/**
	 * Starts empty rather than null, so an item whose images are never assigned yields a
	 * zero-length list.
	 */
	private List<String> imgUrlArray = new ArrayList<String>();
	/** 日期标题项（DateNews.getItem(0)）用到的日期 */
	private String date;
	private String week;
	private String day;

	public String getNewsName() {
		return newsName;
	}

	public String getNewsType() {
		return newsType;
	}

	public String getNewsTime() {
		return newsTime;
	}

	public String getNewsVisit() {
		return newsVisit;
	}

	public String getNewsSummary() {
		return newsSummary;
	}

	public String getNewsDetailUrl() {
		return newsDetailUrl;
	}

	public List<String> getImgUrlArray() {
		return imgUrlArray;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setWeek(String week) {
		this.week = week;
	}

	public void setDay(String day) {
		this.day = day;
	}
}
