/*
 * One request shape covers both the goods management list and a group's goods list. Each request
 * is scoped by shop code and carries type and groupCode Strings alongside the paging values.
 */
package com.dalsaza.umgg.bean.requestentity;

/**
 * 商品管理列表、分组商品列表（分页）
 */
public class ManageGoodsRequestEntity extends BaseRequestEntity {

	private String shopCode;
	private String type;
	private String groupCode;
	/**
	 * Paging values are Strings, so a page number such as 2 is sent as the text "2".
	 */
	private String pageNo;
	private String pageSize;

	public String getShopCode() {
		return shopCode;
	}

	public void setShopCode(String shopCode) {
		this.shopCode = shopCode;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getGroupCode() {
		return groupCode;
	}

	public void setGroupCode(String groupCode) {
		this.groupCode = groupCode;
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
