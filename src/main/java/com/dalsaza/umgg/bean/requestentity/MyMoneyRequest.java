/*
 * Account request keyed only by a mobile number held as a String.
 */
package com.dalsaza.umgg.bean.requestentity;

/**
 * 我的账户
 */
public class MyMoneyRequest extends BaseRequestEntity {

	private String mobile;

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
}
