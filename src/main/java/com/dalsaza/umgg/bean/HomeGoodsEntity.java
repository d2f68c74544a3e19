/*
 * Serializable pairing of a category name with the goods shown under it.
 */
package com.dalsaza.umgg.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 商品分类列表实体
 *
 */
public class HomeGoodsEntity implements Serializable {

	private static final long serialVersionUID = 1L;
	private String goodsTypeName = "";// 分类名称
	/**
	 * Starts as an empty list so callers can iterate or add without a null check; setGoodsArray
	 * replaces the reference.
	 */
	private List<GoodsArrayEntity> goodsArray = new ArrayList<GoodsArrayEntity>();// 商品列表

	public String getGoodsTypeName() {
		return goodsTypeName;
	}

	public void setGoodsTypeName(String goodsTypeName) {
		this.goodsTypeName = goodsTypeName;
	}

	public List<GoodsArrayEntity> getGoodsArray() {
		return goodsArray;
	}

	public void setGoodsArray(List<GoodsArrayEntity> goodsArray) {
		this.goodsArray = goodsArray;
	}

}
