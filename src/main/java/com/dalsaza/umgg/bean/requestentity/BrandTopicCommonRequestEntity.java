/*
 * Holds only page number and page size, so one class serves both paged lists that need no other
 * filter.
 */
package com.dalsaza.umgg.bean.requestentity;

/**
 * 品牌推荐、热门专题列表（分页）
 */
public class BrandTopicCommonRequestEntity extends BaseRequestEntity {

	private String pageNo;
	private String pageSize;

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
