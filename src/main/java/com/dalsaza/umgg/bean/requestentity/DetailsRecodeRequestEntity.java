/*
 * Pages through one account's records, named by mobile and filtered by detailsType. Like
 * BrandDetailRequest, it declares its own string pageNo and pageSize rather than extending
 * BasePageListRequest.
 */
package com.dalsaza.umgg.bean.requestentity;

/**
 * 账户明细记录（分页）
 */
public class DetailsRecodeRequestEntity extends BaseRequestEntity {

	private String mobile;
	private String detailsType;
	private String pageNo;
	private String pageSize;

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getDetailsType() {
		return detailsType;
	}

	public void setDetailsType(String detailsType) {
		this.detailsType = detailsType;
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
