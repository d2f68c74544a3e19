/*
 * Pages a list of returns scoped by shop code and order code. Page number and size are Strings
 * passed as set; nothing here gives them defaults, so an unset page stays null.
 */
package com.dalsaza.umgg.bean.requestentity;

/**
 * 订单退货列表（分页）
 */
public class OrderReturnRequsetEntity extends BaseRequestEntity {

	private String shopCode;
	private String orderCode;
	private String pageNo;
	private String pageSize;

	public String getShopCode() {
		return shopCode;
	}

	public void setShopCode(String shopCode) {
		this.shopCode = shopCode;
	}

	public String getOrderCode() {
		return orderCode;
	}

	public void setOrderCode(String orderCode) {
		this.orderCode = orderCode;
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
