/*
 * Response body carrying a verification code string, read through getvCode.
 */
package com.dalsaza.umgg.bean.responseentity;

/**
 * 获取验证码返回
 */
public class VerifyCodeResponse extends BaseResponseEntity {

	/** 验证码 */
	private String vCode;

	public String getvCode() {
		return vCode;
	}
}
