/*
 * Pages the preferred-share list for one goods item in one shop. Every field, including page
 * number and size, is a String. Paging values go out as the text that was set, and nothing here
 * checks that they are numeric.
 */
package com.dalsaza.umgg.bean.requestentity;

/**
 * 优选分享列表（分页）
 */
public class OptShareRequestEntity extends BaseRequestEntity {

	private String shopCode;
	private String goodsCode;
	private String pageNo;
	private String pageSize;

	public String getShopCode() {
		return shopCode;
	}

	public void setShopCode(String shopCode) {
		this.shopCode = shopCode;
	}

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
