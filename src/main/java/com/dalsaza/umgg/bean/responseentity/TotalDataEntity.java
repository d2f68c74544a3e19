/*
 * Response body pairing one summary entity with a page of goods rows. The goods list starts empty
 * and is handed out as is, while data and hasNext stay null until they are filled.
 */
package com.dalsaza.umgg.bean.responseentity;

import com.dalsaza.umgg.bean.DataEntity;
import com.dalsaza.umgg.bean.DataGoodsEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 店铺数据返回：汇总数据和商品数据
 */
public class TotalDataEntity extends BaseResponseEntity {

	/** 汇总数据 */
	private DataEntity data;
	/** 商品数据列表 */
	private List<DataGoodsEntity> goods = new ArrayList<DataGoodsEntity>();
	/** 是否有下一页，"1" 表示有 */
	private String hasNext;

	public DataEntity getData() {
		return data;
	}

	public List<DataGoodsEntity> getGoods() {
		return goods;
	}

	public String getHasNext() {
		return hasNext;
	}
}
