/*
 * Buyer details for the shipping page: address code, address, phone and name, all read-only
 * Strings. The address code is kept apart from the address text.
 */
package com.dalsaza.umgg.bean.responseentity;

/**
 * 发货页买家信息返回
 */
public class BuyerMessageResponseEntity extends BaseResponseEntity {

	/** 买家地址编号 */
	private String buyerAddressCode;
	/** 买家地址 */
	private String buyerAddress;
	/** 买家电话 */
	private String buyerPhoneNum;
	/** 买家姓名 */
	private String buyerName;

	public String getBuyerAddressCode() {
		return buyerAddressCode;
	}

	public String getBuyerAddress() {
		return buyerAddress;
	}

	public String getBuyerPhoneNum() {
		return buyerPhoneNum;
	}

	public String getBuyerName() {
		return buyerName;
	}
}
