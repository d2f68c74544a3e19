/*
 * Response holder for a page of rebate goods and a next-page flag.
 */
package com.dalsaza.umgg.bean.responseentity;

import com.dalsaza.umgg.bean.RebateGoodsEntity;

import java.util.List;

/**
 * 产品相关分享返回实体类
 */

public class RebateListResponse extends BaseResponseEntity {
		
	/**
	 * Defaults to an empty string, so it is never null before a set.
	 */
	private String				hasNext	= "";
	/**
	 * No default, so getGoods returns null until setGoods runs.
	 */
	private List<RebateGoodsEntity>	goods;

	public String getHasNext() {
		return hasNext;
	}

	public void setHasNext(String hasNext) {
		this.hasNext = hasNext;
	}

	public List<RebateGoodsEntity> getGoods() {
		return goods;
	}

	public void setGoods(List<RebateGoodsEntity> goods) {
		this.goods = goods;
	}
	
}
