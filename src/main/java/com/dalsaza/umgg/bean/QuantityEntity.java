/*
 * Holds the on-shelf and off-shelf counts as strings, which must be parsed before arithmetic.
 */
package com.dalsaza.umgg.bean;

/**
 * 商品管理中上架和下架的商品数
 */
public class QuantityEntity {

	private String upNum;
	private String downNum;

	public String getUpNum() {
		return upNum;
	}

	public String getDownNum() {
		return downNum;
	}
}
