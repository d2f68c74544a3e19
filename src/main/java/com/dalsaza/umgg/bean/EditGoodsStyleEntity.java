/*
 * Holds one editable style entry of a goods item: its id, prices, rebate and stock as strings,
 * plus the property entries that define the style.
 */
package com.dalsaza.umgg.bean;

import java.util.List;

public class EditGoodsStyleEntity {

    private String shopGoodsSkuId;
    /**
     * Prices, rebate and stock are text, so any parsing or numeric check is left to the caller;
     * all are null until set.
     */
    private String minPrice;

    private String price;
    private String rebate;
    private String stock;
    /**
     * Null until setProperty runs; the getter hands back the stored list reference.
     */
    private List<EditGoodsPropertyEntity> property;

    public List<EditGoodsPropertyEntity> getProperty() {
        return property;
    }

    public void setProperty(List<EditGoodsPropertyEntity> property) {
        this.property = property;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getRebate() {
        return rebate;
    }

    public void setRebate(String rebate) {
        this.rebate = rebate;
    }

    public String getStock() {
        return stock;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }

    public String getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(String minPrice) {
        this.minPrice = minPrice;
    }

    public String getShopGoodsSkuId() {
        return shopGoodsSkuId;
    }

    public void setShopGoodsSkuId(String shopGoodsSkuId) {
        this.shopGoodsSkuId = shopGoodsSkuId;
    }

}
