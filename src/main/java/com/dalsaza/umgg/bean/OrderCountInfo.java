/*
 * Pairs an order type with its count. Both are strings, so the count must be parsed before
 * arithmetic.
 */
package com.dalsaza.umgg.bean;

/**
 * 某一类订单的数量
 */
public class OrderCountInfo {

	/** 订单类型 "1"~"5" */
	private String orderType;
	private String orderCount;

	public String getOrderType() {
		return orderType;
	}

	public String getOrderCount() {
		return orderCount;
	}
}
