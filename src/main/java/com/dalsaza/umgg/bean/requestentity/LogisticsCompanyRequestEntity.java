/*
 * Asks about the logistics company for one order, keyed by shop code and order code. It has the
 * same two fields as LogisticsMessageRequestEntity.
 */
package com.dalsaza.umgg.bean.requestentity;

/**
 * 物流公司
 */
public class LogisticsCompanyRequestEntity extends BaseRequestEntity {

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
