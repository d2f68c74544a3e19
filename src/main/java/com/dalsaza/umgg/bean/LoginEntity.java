/*
 * Holds the token, phone and member code returned by a web login; all three are read-only.
 */
package com.dalsaza.umgg.bean;

/**
 * 网页登录回传的登录信息
 */
public class LoginEntity {

	private String user_token;
	private String user_phone;
	private String mem_code;

	public String getUser_token() {
		return user_token;
	}

	public String getUser_phone() {
		return user_phone;
	}

	public String getMem_code() {
		return mem_code;
	}
}
