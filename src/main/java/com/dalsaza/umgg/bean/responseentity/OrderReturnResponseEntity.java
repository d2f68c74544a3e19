/*
 * Response holder for an after-sales list page, holding refund and return orders and a next-page
 * flag.
 */
package com.dalsaza.umgg.bean.responseentity;

import com.dalsaza.umgg.bean.RefundsReturnOrder;

import java.util.ArrayList;
import java.util.List;

public class OrderReturnResponseEntity extends BaseResponseEntity {
	/**售后列表*/
	private List<RefundsReturnOrder>	refundsReturnOrderMessageInfoList	= new ArrayList<RefundsReturnOrder>();
	/**1：有 0：无*/
	private String				hasNext								= "";

	public List<RefundsReturnOrder> getRefundsReturnOrderMessageInfoList() {
		return refundsReturnOrderMessageInfoList;
	}

	/**
	 * Replaces the list reference; the default empty list is discarded, not merged.
	 */
	public void setRefundsReturnOrderMessageInfoList(List<RefundsReturnOrder> refundsReturnOrderMessageInfoList) {
		this.refundsReturnOrderMessageInfoList = refundsReturnOrderMessageInfoList;
	}

	public String getHasNext() {
		return hasNext;
	}

	/**
	 * Stored unchecked; any text is accepted, not only the documented 1 or 0.
	 */
	public void setHasNext(String hasNext) {
		this.hasNext = hasNext;
	}
}
