/*
 * Request carrying one share code, which defaults to an empty string; it is Serializable with a
 * fixed serialVersionUID of 1.
 */
package com.dalsaza.umgg.bean.requestentity;

import java.io.Serializable;

public class OptShareReportRequestEntity extends BaseRequestEntity implements Serializable
{

    private static final long serialVersionUID = 1L;

    private String shareCode = "";

    public String getShareCode()
    {
        return shareCode;
    }

    public void setShareCode(String shareCode)
    {
        this.shareCode = shareCode;
    }

}
