/*
 * Adds only a shop code to whatever BasePageListRequest supplies for paging.
 */
package com.dalsaza.umgg.bean.requestentity;

/**
 * 商品列表（分页）
 */
public class GoodsListRequest extends BasePageListRequest {

	private String shopCode;

	public String getShopCode() {
		return shopCode;
	}

	public void setShopCode(String shopCode) {
		this.shopCode = shopCode;
	}
}
