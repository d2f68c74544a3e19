/*
 * Describes one rebate goods item: price, rebate, supplier, sales, stock state, image, detail link
 * and share data. Every field is read-only, and all except share are strings.
 */
package com.dalsaza.umgg.bean;

/**
 * 返利商品
 */
public class RebateGoodsEntity {

	private String goodsCode;
	private String goodsName;
	private String goodsPrice;
	private String goodsRebate;
	private String goodsFirm;
	private String saleNum;
	/** 已返利金额 */
	private String rebateNum;
	/** "0" 断货，"2" 下架 */
	private String isStock;
	private String imgUrl;
	private String goodsDetailUrl;
	/**
	 * Not initialized here, so it stays null unless a value is assigned; check before use.
	 */
	private HomePageShareEntity share;

	public String getGoodsCode() {
		return goodsCode;
	}

	public String getGoodsName() {
		return goodsName;
	}

	public String getGoodsPrice() {
		return goodsPrice;
	}

	public String getGoodsRebate() {
		return goodsRebate;
	}

	public String getGoodsFirm() {
		return goodsFirm;
	}

	public String getSaleNum() {
		return saleNum;
	}

	public String getRebateNum() {
		return rebateNum;
	}

	public String getIsStock() {
		return isStock;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public String getGoodsDetailUrl() {
		return goodsDetailUrl;
	}

	public HomePageShareEntity getShare() {
		return share;
	}
}
