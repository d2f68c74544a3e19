/*
 * Pairs a withdrawal status code with its display name and a finish time, all as plain text fields
 * with no initializers.
 */
package com.dalsaza.umgg.bean;

public class WithdrawalStatus {

	/**
	 * The code and the name are set independently, so nothing keeps withdrawalStatusName in step
	 * with withdrawalStatus.
	 */
	private String withdrawalStatus;
	/**
	 * Stored as text with no format checks, and null until set.
	 */
	private String finishTime;
	private String withdrawalStatusName;

	public String getWithdrawalStatus() {
		return withdrawalStatus;
	}

	public void setWithdrawalStatus(String withdrawalStatus) {
		this.withdrawalStatus = withdrawalStatus;
	}

	public String getFinishTime() {
		return finishTime;
	}

	public void setFinishTime(String finishTime) {
		this.finishTime = finishTime;
	}

	public String getWithdrawalStatusName() {
		return withdrawalStatusName;
	}

	public void setWithdrawalStatusName(String withdrawalStatusName) {
		this.withdrawalStatusName = withdrawalStatusName;
	}

}
