/*
 * Response listing LogisticsCompany entries in one list, which is null until set; the getter
 * returns the stored list itself, not a copy.
 */
package com.dalsaza.umgg.bean.responseentity;

import com.dalsaza.umgg.bean.LogisticsCompany;

import java.util.List;

public class LogisticsCompanyResponseEntity extends BaseResponseEntity
{

    private List<LogisticsCompany> logisticsCompany;

    public List<LogisticsCompany> getLogisticsCompany()
    {
        return logisticsCompany;
    }

    public void setLogisticsCompany(List<LogisticsCompany> logisticsCompany)
    {
        this.logisticsCompany = logisticsCompany;
    }

}
