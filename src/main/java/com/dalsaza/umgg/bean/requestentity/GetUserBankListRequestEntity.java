/*
 * Sends only the user's mobile to fetch that user's list of bank cards.
 */
package com.dalsaza.umgg.bean.requestentity;

/**
 * 银行卡列表
 */
public class GetUserBankListRequestEntity extends BaseRequestEntity {

	private String mobile;

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
}
