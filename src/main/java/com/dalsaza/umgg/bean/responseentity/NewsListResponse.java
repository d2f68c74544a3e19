/*
 * Response holder for a page of news items plus a next-page flag, with a toString for debugging.
 */
package com.dalsaza.umgg.bean.responseentity;

import com.dalsaza.umgg.bean.DateNews;

import java.util.ArrayList;
import java.util.List;

/**
 * 新闻数据返回类
 */

public class NewsListResponse extends BaseResponseEntity {

	@Override
	public String toString() {
		// The news list is printed through the list's own toString, so each element's toString
		// output appears in the string.
		return "NewsListResponse [hasNext=" + hasNext + ", news=" + news + "]";
	}

	private String			hasNext;
	/**
	 * Starts as an empty list, so getNews returns non-null unless setNews is given null.
	 */
	private List<DateNews>	news	= new ArrayList<DateNews>();

	public String getHasNext() {
		return hasNext;
	}

	public void setHasNext(String hasNext) {
		this.hasNext = hasNext;
	}

	public List<DateNews> getNews() {
		return news;
	}

	public void setNews(List<DateNews> news) {
		this.news = news;
	}

}
