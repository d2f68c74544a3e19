/*
 * Home page response combining a brand block, a topic block, a goods block and a hasNext flag; it
 * is Serializable with serialVersionUID 1.
 */
package com.dalsaza.umgg.bean.responseentity;

import com.dalsaza.umgg.bean.BrandEntity;
import com.dalsaza.umgg.bean.HomeGoodsEntity;
import com.dalsaza.umgg.bean.TopicEntity;

import java.io.Serializable;

public class HomeListResponseEntity extends BaseResponseEntity implements Serializable
{

    private static final long serialVersionUID = 1L;

    /**
     * hasNext starts as "", while brand, topic and goods stay null until set, so each block needs
     * its own null check.
     */
    private String hasNext = "";

    private BrandEntity brand;

    private TopicEntity topic;

    private HomeGoodsEntity goods;

    public String getHasNext()
    {
        return hasNext;
    }

    public void setHasNext(String hasNext)
    {
        this.hasNext = hasNext;
    }

    public BrandEntity getBrand()
    {
        return brand;
    }

    public void setBrand(BrandEntity brand)
    {
        this.brand = brand;
    }

    public TopicEntity getTopic()
    {
        return topic;
    }

    public void setTopic(TopicEntity topic)
    {
        this.topic = topic;
    }

    public HomeGoodsEntity getGoods()
    {
        return goods;
    }

    public void setGoods(HomeGoodsEntity goods)
    {
        this.goods = goods;
    }

}
