/*
 * Card lookup reply giving the bank name and card kind as read-only Strings that stay null until
 * filled.
 */
package com.dalsaza.umgg.bean.responseentity;

/**
 * 根据卡号识别银行返回
 */
public class AutoGetBankTypeResonseEntity extends BaseResponseEntity {

	/** 银行名称 */
	private String bankName;
	/** 卡类型 */
	private String cardKind;

	public String getBankName() {
		return bankName;
	}

	public String getCardKind() {
		return cardKind;
	}
}
