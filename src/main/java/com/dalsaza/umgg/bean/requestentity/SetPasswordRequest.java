/*
 * Carries the mobile number, verification code and new password as Strings in one request. All
 * three stay null until set, and none is checked here.
 */
package com.dalsaza.umgg.bean.requestentity;

/**
 * 注册或找回密码时设置密码
 */
public class SetPasswordRequest extends BaseRequestEntity {

	private String mobile;
	private String vCode;
	private String password;

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getvCode() {
		return vCode;
	}

	public void setvCode(String vCode) {
		this.vCode = vCode;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}
}
