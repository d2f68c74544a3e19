/*
 * One share record as DataGoodsAdapter reads it. The adapter uses every getter and maps the
 * sharePlatform, goodsType and shareType codes to icons and labels.
 */
package com.dalsaza.umgg.bean;

/**
 * 小店数据中的商品分享记录
 */
public class DataGoodsEntity {

	private String imgUrl;
	private String goodsName;
	/**
	 * The counts are strings and go straight to TextView.setText.
	 */
	private String salesNum;
	private String visitNum;
	private String shareTime;
	/** 分享平台 "1"~"7" */
	private String sharePlatform;
	/** "1" 表示自营商品 */
	private String goodsType;
	/** 分享类型 1 图文 2 链接 3 拼图 */
	private String shareType;

	public String getImgUrl() {
		return imgUrl;
	}

	public String getGoodsName() {
		return goodsName;
	}

	public String getSalesNum() {
		return salesNum;
	}

	public String getVisitNum() {
		return visitNum;
	}

	public String getShareTime() {
		return shareTime;
	}

	public String getSharePlatform() {
		return sharePlatform;
	}

	public String getGoodsType() {
		return goodsType;
	}

	public String getShareType() {
		return shareType;
	}
}
