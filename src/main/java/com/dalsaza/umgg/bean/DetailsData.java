/*
 * Read-only bill record. The money, time and status fields are strings, and nothing here parses
 * them.
 */
package com.dalsaza.umgg.bean;

/**
 * 账单明细中的一条记录
 */
public class DetailsData {

	private String imgUrl;
	private String time;
	private String money;
	private String orderCode;
	/**
	 * recodeStatus and recodeType stand as written. This class defines no values for them.
	 */
	private String recodeStatus;
	private String recodeType;
	private String withdrawalCode;

	public String getImgUrl() {
		return imgUrl;
	}

	public String getTime() {
		return time;
	}

	public String getMoney() {
		return money;
	}

	public String getOrderCode() {
		return orderCode;
	}

	public String getRecodeStatus() {
		return recodeStatus;
	}

	public String getRecodeType() {
		return recodeType;
	}

	public String getWithdrawalCode() {
		return withdrawalCode;
	}
}
