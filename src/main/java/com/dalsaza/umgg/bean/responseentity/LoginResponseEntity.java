/*
 * Message carrying a type String and a LoginEntity payload, both read-only here.
 */
package com.dalsaza.umgg.bean.responseentity;

import com.dalsaza.umgg.bean.LoginEntity;

/**
 * 微社区页面通过 JS 传回的登录消息
 */
public class LoginResponseEntity extends BaseResponseEntity {

	/** 消息类型 */
	private String type;
	/** 登录信息 */
	private LoginEntity obj;

	public String getType() {
		return type;
	}

	public LoginEntity getObj() {
		return obj;
	}
}
