/*
 * Request carrying the address code to delete, beside the base request fields; the code stays null
 * until set.
 */
package com.dalsaza.umgg.bean.requestentity;

public class DeleteAddressRequestEntity extends BaseRequestEntity
{

    private String addressCode;

    public String getAddressCode()
    {
        return addressCode;
    }

    public void setAddressCode(String addressCode)
    {
        this.addressCode = addressCode;
    }

}
