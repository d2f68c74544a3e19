/*
 * Response holder carrying a list of withdrawal status entries alongside the inherited base
 * response fields.
 */
package com.dalsaza.umgg.bean.responseentity;

import com.dalsaza.umgg.bean.WithdrawalStatus;

import java.util.List;

public class WithdrawalDetailsResponseEntity extends BaseResponseEntity {
	/**
	 * No default, so the getter returns null until the setter runs; the list reference is stored
	 * and returned without copying.
	 */
	private List<WithdrawalStatus>	withdrawalStatusList;

	public List<WithdrawalStatus> getWithdrawalStatusList() {
		return withdrawalStatusList;
	}

	public void setWithdrawalStatusList(List<WithdrawalStatus> withdrawalStatusList) {
		this.withdrawalStatusList = withdrawalStatusList;
	}
}
