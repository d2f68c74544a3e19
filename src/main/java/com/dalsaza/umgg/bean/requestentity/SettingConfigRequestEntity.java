/*
 * Bundles push-notification settings for a config request: push token, push type, sqNum, picNm, an
 * int version and nested client info. Every field starts null, except version, which starts at 0.
 */
package com.dalsaza.umgg.bean.requestentity;

import com.dalsaza.umgg.bean.ClientInfoEntity;

import java.io.Serializable;

public class SettingConfigRequestEntity extends BaseRequestEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private String pushToken;

    private String sqNum;

    private String pushType;

    private String picNm;

    /**
     * Because this is a primitive int, an unset version is 0, not null.
     */
    private int version;
    
    private ClientInfoEntity client;

    /**
     * Builds a one-line summary of every field declared in this class; client appears through its
     * own toString, or as "null" when unset. Fields of the base request are not included.
     */
    @Override
    public String toString()
    {
        return "SettingConfigRequestEntity [pushToken=" + pushToken + ", sqNum=" + sqNum + ", pushType=" + pushType + ", picNm=" + picNm + ", version="
                + version + ", client=" + client + "]";
    }

    public String getPushToken()
    {
        return pushToken;
    }

    public void setPushToken(String pushToken)
    {
        this.pushToken = pushToken;
    }

    public String getSqNum()
    {
        return sqNum;
    }

    public void setSqNum(String sqNum)
    {
        this.sqNum = sqNum;
    }

    public String getPushType()
    {
        return pushType;
    }

    public void setPushType(String pushType)
    {
        this.pushType = pushType;
    }

    public String getPicNm()
    {
        return picNm;
    }

    public void setPicNm(String picNm)
    {
        this.picNm = picNm;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version)
    {
        this.version = version;
    }

    public ClientInfoEntity getClient()
    {
        return client;
    }

    public void setClient(ClientInfoEntity client)
    {
        this.client = client;
    }

}
