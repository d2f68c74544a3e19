/*
 * Serves adding, listing, deleting, renaming and sorting goods groups through one set of fields;
 * any field a call does not set stays null.
 */
package com.dalsaza.umgg.bean.requestentity;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品分组：添加、查询、删除、改名、排序
 */
public class GoodsGroupRequestEntity extends BaseRequestEntity {

	private String shopCode;
	private String groupCode;
	private String groupName;
	/**
	 * Starts as an empty list, so getGroupID returns null only after setGroupID(null); the list is
	 * handed out live, not copied.
	 */
	private List<String> groupID = new ArrayList<String>();

	public String getShopCode() {
		return shopCode;
	}

	public void setShopCode(String shopCode) {
		this.shopCode = shopCode;
	}

	public String getGroupCode() {
		return groupCode;
	}

	public void setGroupCode(String groupCode) {
		this.groupCode = groupCode;
	}

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public List<String> getGroupID() {
		return groupID;
	}

	public void setGroupID(List<String> groupID) {
		this.groupID = groupID;
	}
}
