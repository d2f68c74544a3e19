/*
 * Paged news list keyed by a newsType String. pageNo and pageSize are text too, so values such as
 * 1 and 20 travel as "1" and "20".
 */
package com.dalsaza.umgg.bean.requestentity;

/**
 * 资讯列表（分页）
 */
public class NewsListRequest extends BaseRequestEntity {

	private String newsType;
	private String pageNo;
	private String pageSize;

	public String getNewsType() {
		return newsType;
	}

	public void setNewsType(String newsType) {
		this.newsType = newsType;
	}

	public String getPageNo() {
		return pageNo;
	}

	public void setPageNo(String pageNo) {
		this.pageNo = pageNo;
	}

	public String getPageSize() {
		return pageSize;
	}

	public void setPageSize(String pageSize) {
		this.pageSize = pageSize;
	}
}
