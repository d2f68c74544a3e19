/*
 * Read-only bank card record in which every field, the flags included, is a string.
 */
package com.dalsaza.umgg.bean;

/**
 * 用户绑定的银行卡信息
 */
public class BankInfo {

	private String bankId;
	private String bankName;
	/** 卡号尾号 */
	private String cardNumber;
	/** 卡类型 */
	private String cardKind;
	/**
	 * This class gives no values for this flag, unlike available. The code that reads it decides
	 * its meaning.
	 */
	private String isDefault;
	/** 是否可用，"0" 表示不可用 */
	private String available;

	public String getBankId() {
		return bankId;
	}

	public String getBankName() {
		return bankName;
	}

	public String getCardNumber() {
		return cardNumber;
	}

	public String getCardKind() {
		return cardKind;
	}

	public String getIsDefault() {
		return isDefault;
	}

	public String getAvailable() {
		return available;
	}
}
