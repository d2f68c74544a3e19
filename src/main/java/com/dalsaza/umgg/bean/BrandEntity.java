/*
 * Serializable pairing of a brand category name with the list of brand entries under it.
 */
package com.dalsaza.umgg.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 品牌分类实体
 *
 */
public class BrandEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    private String brandTypeName = "";
    /**
     * Starts as an empty mutable list, so the getter never returns null unless null is set. The
     * getter returns this same list, so adding to it changes this object.
     */
    private List<BrandArrayEntity> brandArray = new ArrayList<BrandArrayEntity>();

    public String getBrandTypeName() {
        return brandTypeName;
    }

    public void setBrandTypeName(String brandTypeName) {
        this.brandTypeName = brandTypeName;
    }

    public List<BrandArrayEntity> getBrandArray() {
        return brandArray;
    }

    public void setBrandArray(List<BrandArrayEntity> brandArray) {
        this.brandArray = brandArray;
    }

}
