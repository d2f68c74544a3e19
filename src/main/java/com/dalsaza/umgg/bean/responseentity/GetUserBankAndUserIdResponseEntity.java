/*
 * Withdrawal-page reply combining card data (bankId, bankName, cardNumber, cardKind) with holder
 * data (userCardID, apersType, userName). All seven are Strings with getters only, and they stay
 * null until filled.
 */
package com.dalsaza.umgg.bean.responseentity;

/**
 * 提现页：用户银行卡及证件信息返回
 */
public class GetUserBankAndUserIdResponseEntity extends BaseResponseEntity {

	/** 银行卡编号 */
	private String bankId;
	/** 证件编号 */
	private String userCardID;
	/** 银行名称 */
	private String bankName;
	/** 卡号尾号 */
	private String cardNumber;
	/** 卡类型 */
	private String cardKind;
	/** 证件类型 */
	private String apersType;
	/** 持卡人姓名 */
	private String userName;

	public String getBankId() {
		return bankId;
	}

	public String getUserCardID() {
		return userCardID;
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

	public String getApersType() {
		return apersType;
	}

	public String getUserName() {
		return userName;
	}
}
