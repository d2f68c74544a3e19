/*
 * Request carrying the bank ID to delete; the ID stays null until the setter is called.
 */
package com.dalsaza.umgg.bean.requestentity;

public class DeleteUserBankRequestEntity extends BaseRequestEntity
{

    private String bankID;

    public String getBankID()
    {
        return bankID;
    }

    public void setBankID(String bankID)
    {
        this.bankID = bankID;
    }

}
