/*
 * Response for adding goods to a shop: the resulting goods code plus a HomePageShareEntity holding
 * share data. Both stay null until set.
 */
package com.dalsaza.umgg.bean.responseentity;

import com.dalsaza.umgg.bean.HomePageShareEntity;

public class AddGoodsToShopResponseEntity extends BaseResponseEntity
{

    private String goodsCode;

    private HomePageShareEntity share;

    public String getGoodsCode()
    {
        return goodsCode;
    }

    public void setGoodsCode(String goodsCode)
    {
        this.goodsCode = goodsCode;
    }

    public HomePageShareEntity getShare()
    {
        return share;
    }

    public void setShare(HomePageShareEntity share)
    {
        this.share = share;
    }

}
