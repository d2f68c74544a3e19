/*
 * Fetches one order's details by shop code and order code; both are plain Strings that stay null
 * until set.
 */
package com.dalsaza.umgg.bean.requestentity;

/**
 * 订单详情
 */
public class OrderDetailRequestEntity extends BaseRequestEntity {

	private String shopCode;
	private String orderCode;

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
}
