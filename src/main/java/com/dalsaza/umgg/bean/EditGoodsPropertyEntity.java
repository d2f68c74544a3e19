/*
 * Read-only key and value strings for one property.
 */
package com.dalsaza.umgg.bean;

/**
 * 商品规格的一个属性，如 颜色:红
 */
public class EditGoodsPropertyEntity {

	private String key;
	private String value;

	public String getKey() {
		return key;
	}

	public String getValue() {
		return value;
	}
}
