/*
 * Holds the display data of one top banner as a serializable bean of plain getters and setters, so
 * it can be passed whole between components. Most string fields start as an empty string, so
 * readers get "" rather than null until a setter runs. The two exceptions, goodsKeyword and share,
 * start as null.
 */
package com.dalsaza.umgg.bean;

import java.io.Serializable;

/**
 * 顶部Banner图展示实体
 *
 */
public class BannerEntity implements Serializable {

    /**
     * Fixed serial version; changing it stops previously serialized instances from being read
     * back.
     */
    private static final long serialVersionUID = 1L;
    private String speed = "";
    private String goodsFirm = "";
    private String type = "";
    private String imgUrl = "";
    private String detailUrl = "";// 链接地址
    private String code = "";
    /**
     * No initializer, unlike the other strings, so this is null until setGoodsKeyword is called.
     */
    private String goodsKeyword;
    /**
     * Nested share data; null until setShare runs, so check it before use.
     */
    private HomePageShareEntity share;
    private String titleName = "";// 标题名称

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getGoodsKeyword() {
        return goodsKeyword;
    }

    public void setGoodsKeyword(String goodsKeyword) {
        this.goodsKeyword = goodsKeyword;
    }

    public HomePageShareEntity getShare() {
        return share;
    }

    public void setShare(HomePageShareEntity share) {
        this.share = share;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getSpeed() {
        return speed;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }

    public String getGoodsFirm() {
        return goodsFirm;
    }

    public void setGoodsFirm(String goodsFirm) {
        this.goodsFirm = goodsFirm;
    }

    public String getTitleName() {
        return titleName;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

}
