/*
 * Response holding freight templates typed as a List, so any List implementation is accepted; the
 * list stays null until set.
 */
package com.dalsaza.umgg.bean.responseentity;

import com.dalsaza.umgg.bean.FreightTemplateEntity;

import java.util.List;

public class FreightTemplateResponseEntity extends BaseResponseEntity {


    private List<FreightTemplateEntity> freightTemplateList;

    public List<FreightTemplateEntity> getFreightTemplateList() {
        return freightTemplateList;
    }

    public void setFreightTemplateList(List<FreightTemplateEntity> freightTemplateList) {
        this.freightTemplateList = freightTemplateList;
    }
}
