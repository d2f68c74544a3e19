/*
 * Sends only a card number, from which the bank is identified.
 */
package com.dalsaza.umgg.bean.requestentity;

/**
 * 按卡号识别银行
 */
public class AutoGetBankTypeRequestEntity extends BaseRequestEntity {

	private String cardNumber;

	public String getCardNumber() {
		return cardNumber;
	}

	public void setCardNumber(String cardNumber) {
		this.cardNumber = cardNumber;
	}
}
