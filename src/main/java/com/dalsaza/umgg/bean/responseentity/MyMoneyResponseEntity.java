/*
 * Response holder for money figures: withdrawal amount, total settled commission, share rebate,
 * expected commission and a withdraw flag. Every field is a String with no default, so each getter
 * returns null until its setter runs.
 */
package com.dalsaza.umgg.bean.responseentity;

public class MyMoneyResponseEntity extends BaseResponseEntity {
	/**提现金额*/
	private String		withdrawMoney;
	/**总结算佣金*/
	private String		totalReckonMoney;
	/**获取分享返点佣金*/
	private String		rebateAmount;
	/**0:无;1:有*/
	private String		isWithdraw;
	/**预期佣金*/
	private String		expectedCommission;

	/**
	 * The amount is returned as stored text; nothing here parses or checks it as a number.
	 */
	public String getWithdrawMoney() {
		return this.withdrawMoney;
	}

	public void setWithdrawMoney(String withdrawMoney) {
		this.withdrawMoney = withdrawMoney;
	}

	public String getTotalReckonMoney() {
		return this.totalReckonMoney;
	}

	public void setTotalReckonMoney(String totalReckonMoney) {
		this.totalReckonMoney = totalReckonMoney;
	}

	public String getRebateAmount() {
		return rebateAmount;
	}

	public void setRebateAmount(String rebateAmount) {
		this.rebateAmount = rebateAmount;
	}

	/**
	 * Returns the flag text exactly as set; no check limits it to the two documented values.
	 */
	public String getIsWithdraw() {
		return isWithdraw;
	}

	public void setIsWithdraw(String isWithdraw) {
		this.isWithdraw = isWithdraw;
	}

	public String getExpectedCommission() {
		return expectedCommission;
	}

	public void setExpectedCommission(String expectedCommission) {
		this.expectedCommission = expectedCommission;
	}


}
