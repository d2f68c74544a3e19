/*
 * Requests the editable data of one goods item, named by shop code and goods code, both set by the
 * caller.
 */
package com.dalsaza.umgg.bean.requestentity;

/**
 * 商品编辑数据
 */
public class GoodsEditDataRequestEntity extends BaseRequestEntity {

	private String shopCode;
	private String goodsCode;

	public String getShopCode() {
		return shopCode;
	}

	public void setShopCode(String shopCode) {
		this.shopCode = shopCode;
	}

	public String getGoodsCode() {
		return goodsCode;
	}

	public void setGoodsCode(String goodsCode) {
		this.goodsCode = goodsCode;
	}
}
