/*
 * One page of goods plus a hasNext flag. The goods list starts empty and is returned live. hasNext
 * is text rather than a boolean, so a check must compare it with "1".
 */
package com.dalsaza.umgg.bean.responseentity;

import com.dalsaza.umgg.bean.GoodsArrayEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 分页商品列表返回
 */
public class GoodsListResponse extends BaseResponseEntity {

	/** 商品列表 */
	private List<GoodsArrayEntity> goods = new ArrayList<GoodsArrayEntity>();
	/** 是否有下一页，"1" 表示有 */
	private String hasNext;

	public List<GoodsArrayEntity> getGoods() {
		return goods;
	}

	public String getHasNext() {
		return hasNext;
	}
}
