/*
 * Assigns one goods item to groups: the shop and goods codes pick the item, and the group list
 * names the groups it belongs to.
 */
package com.dalsaza.umgg.bean.requestentity;

import java.util.ArrayList;
import java.util.List;

/**
 * 设置商品所属分组
 */
public class GoodsToGroupRequestEntity extends BaseRequestEntity {

	private String shopCode;
	private String goodsCode;
	/**
	 * Starts empty, and setGroup keeps the caller's list by reference, so later changes to that
	 * list show up in this request.
	 */
	private List<String> group = new ArrayList<String>();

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

	public List<String> getGroup() {
		return group;
	}

	public void setGroup(List<String> group) {
		this.group = group;
	}
}
