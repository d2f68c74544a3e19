/*
 * Reports an image-and-text share for statistics. It names the shop, mark code, goods item,
 * description, image URLs, share platform and two flags. All scalar fields are Strings left null
 * until set. The image URL list starts empty, so it is null only if a caller sets null.
 */
package com.dalsaza.umgg.bean.requestentity;

import java.util.ArrayList;
import java.util.List;

/**
 * 图文分享统计
 */
public class ImgWordShareRequestEntity extends BaseRequestEntity {

	private String shopCode;
	private String markCode;
	private String shareDescription;
	private String goodsCode;
	private String goodsName;
	/**
	 * getImgUrlArray returns this same list object, so adding URLs to the returned list changes
	 * the request directly.
	 */
	private List<String> imgUrlArray = new ArrayList<String>();
	private String sharePlatform;
	/**
	 * isOpen and type are free text; this class checks neither against any set of allowed values.
	 */
	private String isOpen;
	private String type;

	public String getShopCode() {
		return shopCode;
	}

	public void setShopCode(String shopCode) {
		this.shopCode = shopCode;
	}

	public String getMarkCode() {
		return markCode;
	}

	public void setMarkCode(String markCode) {
		this.markCode = markCode;
	}

	public String getShareDescription() {
		return shareDescription;
	}

	public void setShareDescription(String shareDescription) {
		this.shareDescription = shareDescription;
	}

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

	public List<String> getImgUrlArray() {
		return imgUrlArray;
	}

	public void setImgUrlArray(List<String> imgUrlArray) {
		this.imgUrlArray = imgUrlArray;
	}

	public String getSharePlatform() {
		return sharePlatform;
	}

	public void setSharePlatform(String sharePlatform) {
		this.sharePlatform = sharePlatform;
	}

	public String getIsOpen() {
		return isOpen;
	}

	public void setIsOpen(String isOpen) {
		this.isOpen = isOpen;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
