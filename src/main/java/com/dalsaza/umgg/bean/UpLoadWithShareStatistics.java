/*
 * Carries the data for one share record: goods and shop codes, image type and image URLs, share
 * text, platform, and text flags, all as mutable serializable fields. Every String field starts as
 * an empty string, so an unset value reads as "" rather than null. Only imgUrlArray starts as
 * null.
 */
package com.dalsaza.umgg.bean;

import java.io.Serializable;
import java.util.List;

public class UpLoadWithShareStatistics implements Serializable{
	 /**
	  * Fixed version id, which keeps serialized instances compatible with this class as long as it
	  * stays unchanged.
	  */
	 private static final long serialVersionUID = 1L;
	private String goodsCode="";
	private String imageType="";
	/**
	 * The only field left null by default, so callers must check for null before iterating. The
	 * setter keeps the caller's list, not a copy.
	 */
	private List<String> imgUrlArray;
	private String markCode="";
	private String shareDescription="";
	private String goodsName="";
	private String shopCode="";
	private String sharePlatform="";
	private String isOpen="";
	private String statisticsType="";
	public String getGoodsCode() {
		return goodsCode;
	}
	public void setGoodsCode(String goodsCode) {
		this.goodsCode = goodsCode;
	}
	public String getImageType() {
		return imageType;
	}
	public void setImageType(String imageType) {
		this.imageType = imageType;
	}
	public List<String> getImgUrlArray() {
		return imgUrlArray;
	}
	public void setImgUrlArray(List<String> imgUrlArray) {
		this.imgUrlArray = imgUrlArray;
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
	public String getGoodsName() {
		return goodsName;
	}
	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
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
		// Holds a text flag like the other fields, so callers compare strings rather than read a
		// boolean.
		this.isOpen = isOpen;
	}
	public String getStatisticsType() {
		return statisticsType;
	}
	public void setStatisticsType(String statisticsType) {
		this.statisticsType = statisticsType;
	}
	public String getShopCode() {
		return shopCode;
	}
	public void setShopCode(String shopCode) {
		this.shopCode = shopCode;
	}

}
