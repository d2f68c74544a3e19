/*
 * Response holder for a goods-management call, carrying a next-page flag, a quantity summary and a
 * goods list on top of the fields inherited from BaseResponseEntity.
 */
package com.dalsaza.umgg.bean.responseentity;

import com.dalsaza.umgg.bean.QuantityEntity;
import com.dalsaza.umgg.bean.ShopGoodsEntity;

import java.util.List;

/**
 * 商品管理接口返回实体类
 * 
 * 
 */

public class ManageGoodsEntity extends BaseResponseEntity {
	/**
	 * The flag is kept as a String and has no default, so it reads null until set.
	 */
	private String hasNext;
	private QuantityEntity quantity;
	private List<ShopGoodsEntity> goods;

	public String getHasNext() {
		return this.hasNext;
	}

	public void setHasNext(String hasNext) {
		this.hasNext = hasNext;
	}

	public QuantityEntity getQuantity() {
		return quantity;
	}

	public void setQuantity(QuantityEntity quantity) {
		this.quantity = quantity;
	}

	/**
	 * Returns the stored list itself, not a copy, so changes made by a caller show up here; null
	 * until set.
	 */
	public List<ShopGoodsEntity> getGoods() {
		return goods;
	}

	public void setGoods(List<ShopGoodsEntity> goods) {
		this.goods = goods;
	}

}
