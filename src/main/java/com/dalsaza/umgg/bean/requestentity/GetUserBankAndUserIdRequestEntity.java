/*
 * Sends only the user's mobile to fetch the bank card and user ID together.
 */
package com.dalsaza.umgg.bean.requestentity;

/**
 * 银行卡和用户ID
 */
public class GetUserBankAndUserIdRequestEntity extends BaseRequestEntity {

	private String mobile;

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
}
