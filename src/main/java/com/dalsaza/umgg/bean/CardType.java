/*
 * Plain mutable holder of five string fields, each null until its setter runs; unlike several
 * beans here it is not Serializable.
 */
package com.dalsaza.umgg.bean;

public class CardType {
    private String userName;
    private String apersType;
    private String apersCode;
    /**
     * Held as a String rather than a boolean, so callers compare text values.
     */
    private String isModified;
    private String number;
    public String getUserName() {
        return userName;
    }
    public void setUserName(String userName) {
        this.userName = userName;
    }
    public String getApersType() {
        return apersType;
    }
    public void setApersType(String apersType) {
        this.apersType = apersType;
    }
    public String getApersCode() {
        return apersCode;
    }
    public void setApersCode(String apersCode) {
        this.apersCode = apersCode;
    }
    public String getIsModified() {
        return isModified;
    }
    public void setIsModified(String isModified) {
        this.isModified = isModified;
    }
    public String getNumber() {
        return number;
    }
    public void setNumber(String number) {
        this.number = number;
    }
}
