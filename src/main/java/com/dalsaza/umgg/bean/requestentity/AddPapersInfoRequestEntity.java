/*
 * Carries a user's mobile, name, document type and document number for saving identity document
 * details. All four are plain strings, start null, and are set one by one through their setters.
 */
package com.dalsaza.umgg.bean.requestentity;

/**
 * 添加证件信息
 */
public class AddPapersInfoRequestEntity extends BaseRequestEntity {

	private String mobile;
	private String userName;
	private String apersType;
	private String apersCode;

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getApersType() {
		return apersType;
	}

	public void setApersType(String apersType) {
		this.apersType = apersType;
	}

	public String getApersCode() {
		return apersCode;
	}

	public void setApersCode(String apersCode) {
		this.apersCode = apersCode;
	}
}
