/*
 * Response holding the withdrawalCode of the created withdrawal record; the code is null until
 * set.
 */
package com.dalsaza.umgg.bean.responseentity;

public class AddWithdrawalRecodeResponseEntity extends BaseResponseEntity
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
