/*
 * Describes one product line as mutable text fields plus a list of parameter strings, and supports
 * Java serialization. goodsCodegoodsCode and goodsCode are separate fields with their own
 * accessors, so setting one leaves the other unchanged. goodsDetailUrl starts as an empty string,
 * while the other fields start as null.
 */
package com.dalsaza.umgg.bean;

import java.io.Serializable;
import java.util.List;

public class ProductInfo implements Serializable{
	 /**
	  * Fixed version id. Changing it makes instances serialized earlier fail to deserialize into
	  * this class.
	  */
	 private static final long serialVersionUID = 1L;
	private String goodsCodegoodsCode;
	private String productName;/* 商品名字 */
	private String productCount;/* 商品数量 */
	private String serviceStatus;
	private String rebate; /* 返利的钱 */
	private String goodsCode;
	/**
	 * Has no access modifier, so code in the same package can read or replace it directly without
	 * the accessors. The setter stores the given list itself.
	 */
	List<String> productParamsList;
	private String sellPrice;
	private String picUrl;
	private String goodsDetailUrl="";
	
	
	public String getSellPrice() {
		return sellPrice;
	}

	public void setSellPrice(String sellPrice) {
		this.sellPrice = sellPrice;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

	public List<String> getProductParamsList() {
		return productParamsList;
	}

	public void setProductParamsList(List<String> productParamsList) {
		this.productParamsList = productParamsList;
	}

	public String getGoodsCodegoodsCode() {
		return goodsCodegoodsCode;
	}

	public void setGoodsCodegoodsCode(String goodsCodegoodsCode) {
		this.goodsCodegoodsCode = goodsCodegoodsCode;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getProductCount() {
		return productCount;
	}

	public void setProductCount(String productCount) {
		this.productCount = productCount;
	}

	public String getServiceStatus() {
		return serviceStatus;
	}

	public void setServiceStatus(String serviceStatus) {
		this.serviceStatus = serviceStatus;
	}

	public String getRebate() {
		return rebate;
	}

	public void setRebate(String rebate) {
		this.rebate = rebate;
	}

	public String getGoodsCode() {
		return goodsCode;
	}

	/**
	 * The parameter is named differently, but the value is stored in goodsCode, not
	 * goodsCodegoodsCode.
	 */
	public void setGoodsCode(String goodsCodeId) {
		this.goodsCode = goodsCodeId;
	}

	public String getGoodsDetailUrl() {
		return goodsDetailUrl;
	}

	public void setGoodsDetailUrl(String goodsDetailUrl) {
		this.goodsDetailUrl = goodsDetailUrl;
	}

}
