/*
 * Asks for a verification code for a mobile number. codeType is a String passed as set and not
 * checked here.
 */
package com.dalsaza.umgg.bean.requestentity;

/**
 * 获取验证码
 */
public class VerifyCodeRequest extends BaseRequestEntity {

	private String mobile;
	private String codeType;

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getCodeType() {
		return codeType;
	}

	public void setCodeType(String codeType) {
		this.codeType = codeType;
	}
}
