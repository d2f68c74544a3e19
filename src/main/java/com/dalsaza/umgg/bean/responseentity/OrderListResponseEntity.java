/*
 * Response holder for an order list page: order messages, per-category order count entries and a
 * next-page flag. All three fields lack defaults and read null until set.
 */
package com.dalsaza.umgg.bean.responseentity;

import com.dalsaza.umgg.bean.OrderCountInfo;
import com.dalsaza.umgg.bean.OrderMessage;

import java.util.List;

public class OrderListResponseEntity extends BaseResponseEntity {
	/**
	 * Nothing ties this list to the count list; their sizes and order are independent.
	 */
	private List<OrderMessage>	orderMessageList;
	private List<OrderCountInfo>	orderCountInfoList;
	private String				hasNext;

	/**
	 * The stored list is handed back directly, so caller edits change this object's contents.
	 */
	public List<OrderMessage> getOrderMessageList() {
		return orderMessageList;
	}

	public void setOrderMessageList(List<OrderMessage> orderMessageList) {
		this.orderMessageList = orderMessageList;
	}

	public List<OrderCountInfo> getOrderCountInfoList() {
		return orderCountInfoList;
	}

	public void setOrderCountInfoList(List<OrderCountInfo> orderCountInfoList) {
		this.orderCountInfoList = orderCountInfoList;
	}

	/**
	 * Returned as text; callers compare it as a string.
	 */
	public String getHasNext() {
		return hasNext;
	}

	public void setHasNext(String hasNext) {
		this.hasNext = hasNext;
	}

}
