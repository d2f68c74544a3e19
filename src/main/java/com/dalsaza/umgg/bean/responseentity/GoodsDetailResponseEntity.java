/*
 * Response wrapping one GoodsDetailEntity in its goods field, which is null until set.
 */
package com.dalsaza.umgg.bean.responseentity;

import com.dalsaza.umgg.bean.GoodsDetailEntity;

public class GoodsDetailResponseEntity extends BaseResponseEntity
{
    private GoodsDetailEntity goods;

    public GoodsDetailEntity getGoods()
    {
        return goods;
    }

    public void setGoods(GoodsDetailEntity goods)
    {
        this.goods = goods;
    }

}
