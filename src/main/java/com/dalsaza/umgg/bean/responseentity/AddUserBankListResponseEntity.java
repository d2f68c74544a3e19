/*
 * Reply carrying the new card's bankId String, readable only through its getter.
 */
package com.dalsaza.umgg.bean.responseentity;

/**
 * 添加银行卡返回
 */
public class AddUserBankListResponseEntity extends BaseResponseEntity {

	/** 新银行卡编号 */
	private String bankId;

	public String getBankId() {
		return bankId;
	}
}
