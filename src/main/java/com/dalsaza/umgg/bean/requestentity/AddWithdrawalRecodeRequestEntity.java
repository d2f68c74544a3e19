/*
 * Carries a withdrawal request on top of the shared base request fields: an amount, a bank ID and
 * a user card ID, each held as a String.
 */
package com.dalsaza.umgg.bean.requestentity;

public class AddWithdrawalRecodeRequestEntity extends BaseRequestEntity
{

    /**
     * The amount is kept as text, so nothing here parses it or checks its range, and it stays null
     * until set.
     */
    private String withdrawAmount;

    private String bankID;

    private String userCardID;

    public String getWithdrawAmount()
    {
        return withdrawAmount;
    }

    public void setWithdrawAmount(String withdrawAmount)
    {
        this.withdrawAmount = withdrawAmount;
    }

    public String getBankID()
    {
        return bankID;
    }

    public void setBankID(String bankID)
    {
        this.bankID = bankID;
    }

    public String getUserCardID()
    {
        return userCardID;
    }

    public void setUserCardID(String userCardID)
    {
        this.userCardID = userCardID;
    }

}
