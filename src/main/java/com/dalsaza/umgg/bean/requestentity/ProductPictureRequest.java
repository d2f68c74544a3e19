/*
 * Pages one goods item's picture library. goodsCode picks the item, and pageNo and pageSize are
 * Strings sent exactly as set.
 */
package com.dalsaza.umgg.bean.requestentity;

/**
 * 商品图片库（分页）
 */
public class ProductPictureRequest extends BaseRequestEntity {

	private String goodsCode;
	private String pageNo;
	private String pageSize;

	public String getGoodsCode() {
		return goodsCode;
	}

	public void setGoodsCode(String goodsCode) {
		this.goodsCode = goodsCode;
	}

	public String getPageNo() {
		return pageNo;
	}

	public void setPageNo(String pageNo) {
		this.pageNo = pageNo;
	}

	public String getPageSize() {
		return pageSize;
	}

	public void setPageSize(String pageSize) {
		this.pageSize = pageSize;
	}
}
