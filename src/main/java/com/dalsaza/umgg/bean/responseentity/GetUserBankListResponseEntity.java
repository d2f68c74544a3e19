/*
 * Response listing the user's bank cards as BankInfo items under the property bankInfomation; the
 * list is null until set.
 */
package com.dalsaza.umgg.bean.responseentity;

import com.dalsaza.umgg.bean.BankInfo;

import java.util.List;

public class GetUserBankListResponseEntity extends BaseResponseEntity {

	private List<BankInfo> bankInfomation;

	public List<BankInfo> getBankInfomation() {
		return bankInfomation;
	}

	public void setBankInfomation(List<BankInfo> bankInfomation) {
		this.bankInfomation = bankInfomation;
	}



}
