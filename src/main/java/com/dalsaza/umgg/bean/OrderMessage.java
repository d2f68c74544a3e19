/*
 * Holds one order message as mutable text fields plus a list of ProductInfo items, filled through
 * setters and read back through getters. Every value is a String, including counts, money amounts
 * and the hasNext flag, so callers must parse numbers and compare flags as text. No field has an
 * initializer, so any value never set reads as null. refundPrice is reached through two accessor
 * pairs, so writing through either one changes what both getters return.
 */
package com.dalsaza.umgg.bean;

import java.util.List;

public class OrderMessage {
	private String orderAction;
	private String buyerCode;
	private String buyerName;
	private String buyerDeep;
	private String orderCode;
	private String orderStatus;
	private String refundPrice; /* 退款金额 */
	private String orderCount;
	private String expectedReturn;
	private String commission;
	/**
	 * Held by reference: the setter stores the caller's list and the getter hands back that same
	 * list, so a change made through either side shows on the other. It is null until set.
	 */
	private List<ProductInfo> productInfoList;
	private String refundsReturnOrderCount;
	/**
	 * Kept as text like the other fields, so a caller testing it must compare strings rather than
	 * read a boolean.
	 */
	private String hasNext;
	private String serviceStatus;
	private String goodsType;
	/**
	 * Spelled with a lower-case c, unlike orderCount, and the accessors follow this spelling as
	 * getTotalcount and setTotalcount.
	 */
	private String totalcount;
	
	

	public String getBuyerCode() {
		return buyerCode;
	}

	public String getBuyerName() {
		return buyerName;
	}

	public void setBuyerName(String buyerName) {
		this.buyerName = buyerName;
	}

	public void setBuyerCode(String buyerCode) {
		this.buyerCode = buyerCode;
	}

	public String getBuyerDeep() {
		return buyerDeep;
	}

	public void setBuyerDeep(String buyerDeep) {
		this.buyerDeep = buyerDeep;
	}

	public String getOrderCode() {
		return orderCode;
	}

	public void setOrderCode(String orderCode) {
		this.orderCode = orderCode;
	}

	public String getOrderStatus() {
		return orderStatus;
	}

	public void setOrderStatus(String orderStatus) {
		this.orderStatus = orderStatus;
	}

	public String getOrderCount() {
		return orderCount;
	}

	public void setOrderCount(String orderCount) {
		this.orderCount = orderCount;
	}

	public String getExpectedReturn() {
		return expectedReturn;
	}

	public void setExpectedReturn(String expectedReturn) {
		this.expectedReturn = expectedReturn;
	}

	public List<ProductInfo> getProductInfoList() {
		return productInfoList;
	}

	public void setProductInfoList(List<ProductInfo> productInfoList) {
		this.productInfoList = productInfoList;
	}

	public String getRefundsReturnOrderCount() {
		return refundsReturnOrderCount;
	}

	public void setRefundsReturnOrderCount(String refundsReturnOrderCount) {
		this.refundsReturnOrderCount = refundsReturnOrderCount;
	}

	public String getOrderAction() {
		return orderAction;
	}

	public void setOrderAction(String orderAction) {
		this.orderAction = orderAction;
	}

	public String getHasNext() {
		return hasNext;
	}

	public void setHasNext(String hasNext) {
		this.hasNext = hasNext;
	}

	/* 与 refundPrice 共用同一字段 */
	public String getReturnMoney() {
		return refundPrice;
	}

	/**
	 * Overwrites whatever setRefundPrice stored, and the reverse also holds, so the last call
	 * wins: setRefundPrice("5") followed by setReturnMoney("8") makes both getters return "8".
	 */
	public void setReturnMoney(String returnMoney) {
		this.refundPrice = returnMoney;
	}



	public String getServiceStatus() {
		return serviceStatus;
	}

	public void setServiceStatus(String serviceStatus) {
		this.serviceStatus = serviceStatus;
	}

	public String getRefundPrice() {
		return refundPrice;
	}

	public void setRefundPrice(String refundPrice) {
		this.refundPrice = refundPrice;
	}



	public String getGoodsType() {
		return goodsType;
	}

	public void setGoodsType(String goodsType) {
		this.goodsType = goodsType;
	}

	public String getTotalcount() {
		return totalcount;
	}

	public void setTotalcount(String totalcount) {
		this.totalcount = totalcount;
	}

	public String getCommission() {
		return commission;
	}

	public void setCommission(String commission) {
		this.commission = commission;
	}

}
