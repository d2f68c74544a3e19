/*
 * Pages a shop's rebate list. Page number and size are Strings, so the caller chooses their text,
 * for example "1" and "20", and nothing here parses them.
 */
package com.dalsaza.umgg.bean.requestentity;

/**
 * 返利列表（分页）
 */
public class RebateListRequest extends BaseRequestEntity {

	private String shopCode;
	private String pageNo;
	private String pageSize;

	public String getShopCode() {
		return shopCode;
	}

	public void setShopCode(String shopCode) {
		this.shopCode = shopCode;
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
