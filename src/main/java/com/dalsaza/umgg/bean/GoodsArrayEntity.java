/*
 * Serializable bean for one goods item on the home page: code, name, prices, images, detail and
 * share links, and state flags. All string fields start as empty strings, so only share can be
 * null before its setter runs. The three public constants hold the status codes listed in their
 * comment.
 */
package com.dalsaza.umgg.bean;

import java.io.Serializable;

/**
 * 首页展示商品实体
 *
 */
public class GoodsArrayEntity implements Serializable {

	private static final long serialVersionUID = 1L;
	/** 商品状态  0 无库存 ;  1 有库存 ; 2 下架*/ 
	public static final String GOODS_OFF_SHELF = "2";
	/**
	 * Status codes are strings, so compare them with equals, not ==.
	 */
	public static final String GOODS_STOCK = "1";
	public static final String GOODS_NO_STOCK = "0";
	private String goodsCode = "";
	private String goodsName = "";
	private String shareUrl = "";
	private String goodsPrice = "";
	private String goodsRebate = "";
	private String goodsFirm = "";
	private String imgUrl = "";
	private String bigImgUrl = "";
	private String speed = "";
	private String goodsDetailUrl = "";
	private String isHot = "";
	/**
	 * Stock state is kept as text; nothing here checks its value, so any string can be set.
	 */
	private String isStock = "";
	private String isAdd = "";
	/**
	 * The only field with no initializer; null until setShare is called.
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

	public String getGoodsRebate() {
		return goodsRebate;
	}

	public void setGoodsRebate(String goodsRebate) {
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

}
