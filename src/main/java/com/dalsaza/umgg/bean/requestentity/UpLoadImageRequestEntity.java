/*
 * Accompanies a goods image upload and names the shop, the goods item and a type String. The image
 * data itself is not a field of this class.
 */
package com.dalsaza.umgg.bean.requestentity;

/**
 * 上传商品图片
 */
public class UpLoadImageRequestEntity extends BaseRequestEntity {

	private String shopCode;
	private String goodsCode;
	private String type;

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

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
