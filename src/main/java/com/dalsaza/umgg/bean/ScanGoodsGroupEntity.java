/*
 * Response for one page of grouped goods. It extends BaseResponseEntity with the goods on this
 * page and the hasNext flag, which a caller checks before asking for the next page.
 */
package com.dalsaza.umgg.bean;

import com.dalsaza.umgg.bean.responseentity.BaseResponseEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 分组商品列表接口返回实体
 */
public class ScanGoodsGroupEntity extends BaseResponseEntity {

	/** "1" 表示还有下一页 */
	private String hasNext;
	private List<GroupGoodsEntity> goods = new ArrayList<GroupGoodsEntity>();

	public String getHasNext() {
		return hasNext;
	}

	public List<GroupGoodsEntity> getGoods() {
		return goods;
	}
}
