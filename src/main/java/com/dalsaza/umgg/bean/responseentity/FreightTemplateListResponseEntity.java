/*
 * Response holding freight templates in an ArrayList. The setter takes an ArrayList, not any List,
 * so a caller holding another List type must copy it first.
 */
package com.dalsaza.umgg.bean.responseentity;

import com.dalsaza.umgg.bean.FreightTemplateEntity;

import java.util.ArrayList;

public class FreightTemplateListResponseEntity extends BaseResponseEntity {


    private ArrayList<FreightTemplateEntity> freightTemplateList;

    public ArrayList<FreightTemplateEntity> getFreightTemplateList() {
        return freightTemplateList;
    }

    public void setFreightTemplateList(ArrayList<FreightTemplateEntity> freightTemplateList) {
        this.freightTemplateList = freightTemplateList;
    }
}
