/*
 * Carries a new bank card for a user: the account mobile, cardholder name, card number, bank name,
 * card kind and the card's phone. The card number is a string, so leading zeros and long digit
 * runs are kept unchanged. mobile and bankPhone are separate fields and may hold different
 * numbers.
 */
package com.dalsaza.umgg.bean.requestentity;

/**
 * 添加银行卡
 */
public class AddUserBankListRequestEntity extends BaseRequestEntity {

	private String mobile;
	private String userName;
	private String cardNumber;
	private String bankName;
	private String cardKind;
	private String bankPhone;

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

	public String getCardNumber() {
		return cardNumber;
	}

	public void setCardNumber(String cardNumber) {
		this.cardNumber = cardNumber;
	}

	public String getBankName() {
		return bankName;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public String getCardKind() {
		return cardKind;
	}

	public void setCardKind(String cardKind) {
		this.cardKind = cardKind;
	}

	public String getBankPhone() {
		return bankPhone;
	}

	public void setBankPhone(String bankPhone) {
		this.bankPhone = bankPhone;
	}
}
