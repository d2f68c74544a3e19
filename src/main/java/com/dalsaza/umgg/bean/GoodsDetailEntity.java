/*
 * Holds the full detail of one goods item: the same display fields as GoodsArrayEntity, plus
 * level, shelf state, a group list and a list of rebate strings. It is not Serializable. Its two
 * lists and the share object have no initial value, while its strings start empty.
 */
package com.dalsaza.umgg.bean;

import java.util.List;

/**
 * 商品详情实体
 *
 */
public class GoodsDetailEntity {
    private String goodsCode = "";
    private String goodsName = "";
    private String shareUrl = "";
    private String goodsPrice = "";
    /**
     * Unlike GoodsArrayEntity, the rebate is a list of strings rather than one string; it is null
     * until setGoodsRebate runs, so check before iterating.
     */
    private List<String> goodsRebate;
    private String goodsFirm = "";
    private String imgUrl = "";
    private String bigImgUrl = "";
    private String speed = "";
    private String goodsDetailUrl = "";
    private String isHot = "";
    private String isStock = "";
    private String isAdd = "";
    private String level = "";
    /**
     * Stored as text; no set of allowed values is enforced here.
     */
    private String isShelves = "";// 商品上下架状态
    /**
     * Null until set. GroupEntity equality uses only the group code, so contains and remove on
     * this list match on that code.
     */
    private List<GroupEntity> group;
    /**
     * Share data for this goods item; null until setShare is called.
     */
    private HomePageShareEntity share;


    public String getGoodsCode() {
        return goodsCode;
    }

    public void setGoodsCode(String goodsCode) {
        this.goodsCode = goodsCode;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(String goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public List<String> getGoodsRebate() {
        return goodsRebate;
    }

    public void setGoodsRebate(List<String> goodsRebate) {
        this.goodsRebate = goodsRebate;
    }

    public String getGoodsFirm() {
        return goodsFirm;
    }

    public void setGoodsFirm(String goodsFirm) {
        this.goodsFirm = goodsFirm;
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

    public String getGoodsDetailUrl() {
        return goodsDetailUrl;
    }

    public void setGoodsDetailUrl(String goodsDetailUrl) {
        this.goodsDetailUrl = goodsDetailUrl;
    }

    public String getIsStock() {
        return isStock;
    }

    public void setIsStock(String isStock) {
        this.isStock = isStock;
    }

    public String getIsAdd() {
        return isAdd;
    }

    public void setIsAdd(String isAdd) {
        this.isAdd = isAdd;
    }

    public HomePageShareEntity getShare() {
        return share;
    }

    public void setShare(HomePageShareEntity share) {
        this.share = share;
    }

    public String getIsHot() {
        return isHot;
    }

    public void setIsHot(String isHot) {
        this.isHot = isHot;
    }

    public String getBigImgUrl() {
        return bigImgUrl;
    }

    public void setBigImgUrl(String bigImgUrl) {
        this.bigImgUrl = bigImgUrl;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getIsShelves() {
        return isShelves;
    }

    public void setIsShelves(String isShelves) {
        this.isShelves = isShelves;
    }

    public List<GroupEntity> getGroup() {
        return group;
    }

    public void setGroup(List<GroupEntity> group) {
        this.group = group;
    }

}
