/*
 * A month and its records. The list starts empty, not null, and is returned by reference.
 */
package com.dalsaza.umgg.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 提现记录：一个月份及其记录
 */
public class DetailsRecodeList {

	private String month;
	private List<DetailsData> detailsData = new ArrayList<DetailsData>();

	public String getMonth() {
		return month;
	}

	public List<DetailsData> getDetailsData() {
		return detailsData;
	}
}
