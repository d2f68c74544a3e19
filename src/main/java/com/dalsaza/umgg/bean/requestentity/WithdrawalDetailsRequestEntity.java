/*
 * Request naming one withdrawal by its withdrawalCode, which stays null until set.
 */
package com.dalsaza.umgg.bean.requestentity;

public class WithdrawalDetailsRequestEntity extends BaseRequestEntity
{

    private String withdrawalCode;

    public String getWithdrawalCode()
    {
        return withdrawalCode;
    }

    public void setWithdrawalCode(String withdrawalCode)
    {
        this.withdrawalCode = withdrawalCode;
    }
}
