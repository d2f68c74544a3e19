/*
 * Holds a mobile number and password as plain Strings; nothing here validates or masks them before
 * they are read.
 */
package com.dalsaza.umgg.bean.requestentity;

/**
 * 登录
 */
public class LoginRequest extends BaseRequestEntity {

	private String mobile;
	private String password;

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}
}
