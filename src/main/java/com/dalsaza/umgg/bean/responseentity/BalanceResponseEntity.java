/*
 * Balance reply; the amount is a String, so no numeric rounding happens in this class.
 */
package com.dalsaza.umgg.bean.responseentity;

/**
 * 余额查询返回
 */
public class BalanceResponseEntity extends BaseResponseEntity {

	/** 余额 */
	private String balance;

	public String getBalance() {
		return balance;
	}
}
