/*
 * Response with one page of DetailsRecodeInfo entries and a hasNext flag. Both fields start null,
 * so readers must null-check the list before iterating.
 */
package com.dalsaza.umgg.bean.responseentity;

import com.dalsaza.umgg.bean.DetailsRecodeInfo;

import java.util.List;

public class DetailRecodeResponseEntity extends BaseResponseEntity {
    private String hasNext;

    private List<DetailsRecodeInfo> detailsRecodeList;

    public List<DetailsRecodeInfo> getDetailsRecodeList() {
        return detailsRecodeList;
    }

    public void setDetailsRecodeList(List<DetailsRecodeInfo> detailsRecodeList) {
        this.detailsRecodeList = detailsRecodeList;
    }

    public String getHasNext() {
        return hasNext;
    }

    public void setHasNext(String hasNext) {
        this.hasNext = hasNext;
    }

}
