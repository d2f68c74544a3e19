/*
 * Logistics tracking response: tracking number, carrier name and carrier logo URL, plus a list of
 * LogisticsMessageContentInfo entries.
 */
package com.dalsaza.umgg.bean.responseentity;

import com.dalsaza.umgg.bean.LogisticsMessageContentInfo;

import java.util.List;

public class LogisticsMessageResponseEntity extends BaseResponseEntity
{

    /**
     * 物流单号
     */
    private String logisticsCode;

    /**
     * 物流公司名称
     */
    private String logisticsCompanyName;

    /**
     * 物流商logo地址URL
     */
    private String logisticsCompanyLogoUrl;

    /**
     * Holds the tracking entries. It starts null, so a missing list must be handled before
     * iterating, and the getter returns this same list object.
     */
    private List<LogisticsMessageContentInfo> logisticsMessageContentInfoList;

    /**
     * Each setter below stores the given reference unchanged, with no null or format check.
     */
    public String getLogisticsCode()
    {
        return logisticsCode;
    }

    public void setLogisticsCode(String logisticsCode)
    {
        this.logisticsCode = logisticsCode;
    }

    public String getLogisticsCompanyName()
    {
        return logisticsCompanyName;
    }

    public void setLogisticsCompanyName(String logisticsCompanyName)
    {
        this.logisticsCompanyName = logisticsCompanyName;
    }

    public String getLogisticsCompanyLogoUrl()
    {
        return logisticsCompanyLogoUrl;
    }

    public void setLogisticsCompanyLogoUrl(String logisticsCompanyLogoUrl)
    {
        this.logisticsCompanyLogoUrl = logisticsCompanyLogoUrl;
    }

    public List<LogisticsMessageContentInfo> getLogisticsMessageContentInfoList()
    {
        return logisticsMessageContentInfoList;
    }

    public void setLogisticsMessageContentInfoList(List<LogisticsMessageContentInfo> logisticsMessageContentInfoList)
    {
        this.logisticsMessageContentInfoList = logisticsMessageContentInfoList;
    }

}
