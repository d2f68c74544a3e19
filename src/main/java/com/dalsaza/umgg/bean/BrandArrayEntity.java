/*
 * Serializable brand record with read-only code, name, image URL and on-sale count, all strings.
 */
package com.dalsaza.umgg.bean;

import java.io.Serializable;

/**
 * 品牌实体
 */
public class BrandArrayEntity implements Serializable {

	/**
	 * The version Java serialization checks when reading an instance back.
	 */
	private static final long serialVersionUID = 1L;

	private String brandCode;
	private String brandName;
	private String imgUrl;
	/** 在售商品数 */
	private String saleNum;

	public String getBrandCode() {
		return brandCode;
	}

	public String getBrandName() {
		return brandName;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public String getSaleNum() {
		return saleNum;
	}
}
