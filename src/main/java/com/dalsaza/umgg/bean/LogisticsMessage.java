/*
 * Serializable holder of a shipment's tracking code, carrier name, carrier logo link and its list
 * of track entries. Every field starts null and is filled only through its setter.
 */
package com.dalsaza.umgg.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 物流信息实体
 */
public class LogisticsMessage implements Serializable {

    /**
     * Fixed serial version; changing it stops previously serialized instances from being read
     * back.
     */
    private static final long serialVersionUID = 1L;
    
    private String logisticsCode;
    private String logisticsCompanyName;
    private String logisticsCompanyLogoUrl;
    /**
     * Each element is one track line with its update time; the list has no initial value and the
     * getter returns the stored reference.
     */
    private List<LogisticsMessageContentInfo> logisticsMessageContentInfoList;
    public String getLogisticsCode() {
        return logisticsCode;
    }
    public void setLogisticsCode(String logisticsCode) {
        this.logisticsCode = logisticsCode;
    }
    public String getLogisticsCompanyName() {
        return logisticsCompanyName;
    }
    public void setLogisticsCompanyName(String logisticsCompanyName) {
        this.logisticsCompanyName = logisticsCompanyName;
    }
    public String getLogisticsCompanyLogoUrl() {
        return logisticsCompanyLogoUrl;
    }
    public void setLogisticsCompanyLogoUrl(String logisticsCompanyLogoUrl) {
        this.logisticsCompanyLogoUrl = logisticsCompanyLogoUrl;
    }
    public List<LogisticsMessageContentInfo> getLogisticsMessageContentInfoList() {
        return logisticsMessageContentInfoList;
    }
    public void setLogisticsMessageContentInfoList(List<LogisticsMessageContentInfo> logisticsMessageContentInfoList) {
        this.logisticsMessageContentInfoList = logisticsMessageContentInfoList;
    }
   
    
}
