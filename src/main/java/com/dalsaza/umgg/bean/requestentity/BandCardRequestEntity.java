/*
 * Sends only the user's mobile to fetch identity document details before card binding.
 */
package com.dalsaza.umgg.bean.requestentity;

/**
 * 绑卡前取证件信息
 */
public class BandCardRequestEntity extends BaseRequestEntity {

	private String mobile;

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
}
