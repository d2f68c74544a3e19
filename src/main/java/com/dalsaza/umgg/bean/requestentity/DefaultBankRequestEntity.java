/*
 * Sends only the user's mobile to look up the default bank card.
 */
package com.dalsaza.umgg.bean.requestentity;

/**
 * 默认银行卡
 */
public class DefaultBankRequestEntity extends BaseRequestEntity {

	private String mobile;

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
}
