/*
 * Changes an order's status. The shop and order codes pick the order, and type, content and
 * addressCode carry the details of the change.
 */
package com.dalsaza.umgg.bean.requestentity;

/**
 * 修改订单状态
 */
public class OrderStatusRequestEntity extends BaseRequestEntity {

	private String shopCode;
	private String orderCode;
	/**
	 * type is free text that this class does not restrict, and any field a given change does not
	 * set stays null.
	 */
	private String type;
	private String content;
	private String addressCode;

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

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getAddressCode() {
		return addressCode;
	}

	public void setAddressCode(String addressCode) {
		this.addressCode = addressCode;
	}
}
