/*
 * Reply carrying the shop code, user token, mobile and member code. Only mobile has a setter, so
 * it alone can be changed by callers after the reply arrives.
 */
package com.dalsaza.umgg.bean.responseentity;

/**
 * 登录、注册、设置密码返回
 */
public class LoginResponse extends BaseResponseEntity {

	/** 店铺编号 */
	private String shopCode;
	/** 用户令牌 */
	private String userToken;
	/** 手机号 */
	private String mobile;
	/** 会员编号 */
	private String memberCode;

	public String getShopCode() {
		return shopCode;
	}

	public String getUserToken() {
		return userToken;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getMemberCode() {
		return memberCode;
	}
}
