/*
 * Shared base for paged list requests; subclasses inherit page number, page size, keyword and
 * type.
 */
package com.dalsaza.umgg.bean.requestentity;

/**
 * 分页列表请求基类：页码、每页条数、关键字和类型
 */
public class BasePageListRequest extends BaseRequestEntity {

	/**
	 * Page number and size are strings, so a caller turning pages does the arithmetic itself, for
	 * example parsing "2", adding 1 and setting "3".
	 */
	private String pageNo;
	private String pageSize;
	private String keyword;
	private String type;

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

	public String getKeyword() {
		return keyword;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
