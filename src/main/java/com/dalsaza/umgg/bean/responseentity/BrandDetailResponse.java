/*
 * Response for one brand's detail page: image and brand URLs, goods, rebate and sell counts, a
 * hasNext paging flag and a list of goods.
 */
package com.dalsaza.umgg.bean.responseentity;

import com.dalsaza.umgg.bean.GoodsArrayEntity;

import java.util.List;

public class BrandDetailResponse extends BaseResponseEntity {
	/**
	 * Counts and hasNext default to the string "0" and the URLs to "", so a field that is never
	 * set keeps that text. Callers must parse the counts themselves.
	 */
	private String hasNext = "0";
	private String imgUrl = "";
	private String brandUrl = "";
	private String goodsNum = "0";
	private String rebateNum = "0";
	private String sellNum = "0";
	/**
	 * Unlike the string fields, the goods list has no default and is null until set.
	 */
	private List<GoodsArrayEntity> goods;

	public String getHasNext() {
		return hasNext;
	}

	public void setHasNext(String hasNext) {
		this.hasNext = hasNext;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public String getBrandUrl() {
		return brandUrl;
	}

	public void setBrandUrl(String brandUrl) {
		this.brandUrl = brandUrl;
	}

	public String getGoodsNum() {
		return goodsNum;
	}

	public void setGoodsNum(String goodsNum) {
		this.goodsNum = goodsNum;
	}

	public String getRebateNum() {
		return rebateNum;
	}

	public void setRebateNum(String rebateNum) {
		this.rebateNum = rebateNum;
	}

	public String getSellNum() {
		return sellNum;
	}

	public void setSellNum(String sellNum) {
		this.sellNum = sellNum;
	}

	public List<GoodsArrayEntity> getGoods() {
		return goods;
	}

	public void setGoods(List<GoodsArrayEntity> goods) {
		this.goods = goods;
	}
}
