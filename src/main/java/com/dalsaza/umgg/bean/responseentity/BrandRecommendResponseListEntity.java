/*
 * Response holding one page of recommended brands and a hasNext string flag. hasNext starts as "",
 * while the brand list stays null until set.
 */
package com.dalsaza.umgg.bean.responseentity;

import com.dalsaza.umgg.bean.BrandArrayEntity;

import java.util.List;

public class BrandRecommendResponseListEntity extends BaseResponseEntity
{

    private List<BrandArrayEntity> brand;

    private String hasNext = "";

    public String getHasNext()
    {
        return hasNext;
    }

    public void setHasNext(String hasNext)
    {
        this.hasNext = hasNext;
    }

    public List<BrandArrayEntity> getBrand()
    {
        return brand;
    }

    public void setBrand(List<BrandArrayEntity> brand)
    {
        this.brand = brand;
    }

}
