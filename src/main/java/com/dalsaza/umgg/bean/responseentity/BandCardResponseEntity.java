/*
 * Response describing a bound card holder: card ID, user name, apersType, apersCode and an
 * isModified flag. All are Strings that start null.
 */
package com.dalsaza.umgg.bean.responseentity;

public class BandCardResponseEntity extends BaseResponseEntity
{
    private String userCardID;

    private String userName;

    private String apersType;
    private String apersCode;
    /**
     * isModified is text, not a boolean, so any check on it must compare strings.
     */
    private String isModified;

    public String getUserName()
    {
        return userName;
    }

    public void setUserName(String userName)
    {
        this.userName = userName;
    }

    public String getApersType()
    {
        return apersType;
    }

    public void setApersType(String apersType)
    {
        this.apersType = apersType;
    }

    public String getApersCode()
    {
        return apersCode;
    }

    public void setApersCode(String apersCode)
    {
        this.apersCode = apersCode;
    }

    public String getIsModified()
    {
        return isModified;
    }

    public void setIsModified(String isModified)
    {
        this.isModified = isModified;
    }
    
    public String getUserCardID() {
        return userCardID;
    }

    public void setUserCardID(String userCardID) {
        this.userCardID = userCardID;
    }

}
