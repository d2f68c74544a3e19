/*
 * Response carrying the editable state of one goods item: banner and detail image URL lists, name,
 * market price, freight fields, up and visible flags, styles, share text and groups. Every field
 * starts null and has a plain getter and setter.
 */
package com.dalsaza.umgg.bean.responseentity;

import com.dalsaza.umgg.bean.EditGoodsStyleEntity;
import com.dalsaza.umgg.bean.GroupEntity;

import java.util.List;

public class GoodsEditEntity extends BaseResponseEntity {
    /**
     * bannerUrl and goodsUrl are separate URL lists. The getters hand back the stored list itself,
     * so changes made through them affect this object.
     */
    private List<String> bannerUrl;
    private List<String> goodsUrl;
    /**
     * freight and marketPrice are text, so any arithmetic needs a null check and parsing by the
     * caller.
     */
    private String freight;
    private String marketPrice;
    private String goodsName;
    /**
     * isUp and isVisible are flags kept as strings, so checks on them compare text rather than
     * booleans.
     */
    private String isUp;
    private String isVisible;
    /**
     * style holds EditGoodsStyleEntity items and group holds GroupEntity items. Both lists are
     * null until set and are returned without copying.
     */
    private List<EditGoodsStyleEntity> style;
    private String shareLangu;
    private List<GroupEntity> group;
    private String freightTemplateCode; //运费模版id
    private String freightTemplateName;//运费名字
    private String freightType;//运费类型

    public List<String> getBannerUrl() {
        return bannerUrl;
    }

    public void setBannerUrl(List<String> bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public List<String> getGoodsUrl() {
        return goodsUrl;
    }

    public void setGoodsUrl(List<String> goodsUrl) {
        this.goodsUrl = goodsUrl;
    }

    public String getFreight() {
        return freight;
    }

    public void setFreight(String freight) {
        this.freight = freight;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getIsUp() {
        return isUp;
    }

    public void setIsUp(String isUp) {
        this.isUp = isUp;
    }

    public String getIsVisible() {
        return isVisible;
    }

    public void setIsVisible(String isVisible) {
        this.isVisible = isVisible;
    }

    public List<EditGoodsStyleEntity> getStyle() {
        return style;
    }

    public void setStyle(List<EditGoodsStyleEntity> style) {
        this.style = style;
    }

    public String getShareLangu() {
        return shareLangu;
    }

    public void setShareLangu(String shareLangu) {
        this.shareLangu = shareLangu;
    }

    public List<GroupEntity> getGroup() {
        return group;
    }

    public void setGroup(List<GroupEntity> group) {
        this.group = group;
    }

    public String getFreightTemplateCode() {
        return freightTemplateCode;
    }

    public void setFreightTemplateCode(String freightTemplateCode) {
        this.freightTemplateCode = freightTemplateCode;
    }

    public String getFreightTemplateName() {
        return freightTemplateName;
    }

    public void setFreightTemplateName(String freightTemplateName) {
        this.freightTemplateName = freightTemplateName;
    }

    public String getFreightType() {
        return freightType;
    }

    public void setFreightType(String freightType) {
        this.freightType = freightType;
    }

    public String getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(String marketPrice) {
        this.marketPrice = marketPrice;
    }
}
