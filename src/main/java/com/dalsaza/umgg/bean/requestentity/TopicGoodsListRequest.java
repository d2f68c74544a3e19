/*
 * Pages the goods of one topic within one shop, keyed by topicCode and shopCode. The page values
 * are Strings sent exactly as set, so a caller supplies the page number and size as text.
 */
package com.dalsaza.umgg.bean.requestentity;

/**
 * 专题商品列表（分页）
 */
public class TopicGoodsListRequest extends BaseRequestEntity {

	private String topicCode;
	private String shopCode;
	private String pageNo;
	private String pageSize;

	public String getTopicCode() {
		return topicCode;
	}

	public void setTopicCode(String topicCode) {
		this.topicCode = topicCode;
	}

	public String getShopCode() {
		return shopCode;
	}

	public void setShopCode(String shopCode) {
		this.shopCode = shopCode;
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
