/*
 * Requests one brand's detail in pages, scoped by brand code and shop code. It declares its own
 * pageNo and pageSize instead of extending BasePageListRequest, so it has no keyword or type
 * field.
 */
package com.dalsaza.umgg.bean.requestentity;

/**
 * 品牌详情（分页）
 */
public class BrandDetailRequest extends BaseRequestEntity {

	private String brandCode;
	private String shopCode;
	private String pageNo;
	private String pageSize;

	public String getBrandCode() {
		return brandCode;
	}

	public void setBrandCode(String brandCode) {
		this.brandCode = brandCode;
	}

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
