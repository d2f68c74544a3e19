/*
 * Delivery reply returning just the order's status String through its getter.
 */
package com.dalsaza.umgg.bean.responseentity;

/**
 * 发货返回
 */
public class GoodsDeliveryResponseEntity extends BaseResponseEntity {

	/** 发货后的订单状态 */
	private String orderStatus;

	public String getOrderStatus() {
		return orderStatus;
	}
}
