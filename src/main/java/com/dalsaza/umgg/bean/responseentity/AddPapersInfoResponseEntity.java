/*
 * Response returning the user card ID after the papers info is added; the ID is null until set.
 */
package com.dalsaza.umgg.bean.responseentity;

public class AddPapersInfoResponseEntity extends BaseResponseEntity
{

    /**
     * 身份证证件号
     */
    private String userCardID;

    public String getUserCardID()
    {
        return userCardID;
    }

    public void setUserCardID(String userCardID)
    {
        this.userCardID = userCardID;
    }
}
