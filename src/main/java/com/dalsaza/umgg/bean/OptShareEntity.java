/*
 * Describes one post in the preferred-share feed. It links a description, images, author and time
 * to a goods item, along with that item's rebate figure and its shop-membership flag.
 */
package com.dalsaza.umgg.bean;

/**
 * 优选分享中的一条分享
 */
public class OptShareEntity {

	private String shareCode;
	private String shareDescription;
	private String shareUrl;
	private String imgUrl;
	/**
	 * Defaults to a zero-length array, so when the field is never assigned callers see length 0
	 * instead of null.
	 */
	private String[] imgUrlArray = new String[0];
	private String time;
	private String author;
	private String goodsCode;
	private String goodsName;
	private String rebatesNum;
	/** "0" 表示未加入小店 */
	private String isAdd;

	public String getShareCode() {
		return shareCode;
	}

	public String getShareDescription() {
		return shareDescription;
	}

	public String getShareUrl() {
		return shareUrl;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public String[] getImgUrlArray() {
		return imgUrlArray;
	}

	public String getTime() {
		return time;
	}

	public String getAuthor() {
		return author;
	}

	public String getGoodsCode() {
		return goodsCode;
	}

	public String getGoodsName() {
		return goodsName;
	}

	public String getRebatesNum() {
		return rebatesNum;
	}

	public String getIsAdd() {
		return isAdd;
	}
}
