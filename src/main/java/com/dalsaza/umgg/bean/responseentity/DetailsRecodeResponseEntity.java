/*
 * Response with one page of DetailsRecodeList entries and a hasNext flag.
 */
package com.dalsaza.umgg.bean.responseentity;

import com.dalsaza.umgg.bean.DetailsRecodeList;

import java.util.ArrayList;
import java.util.List;

public class DetailsRecodeResponseEntity extends BaseResponseEntity {

	private String hasNext;

	/**
	 * Starts as an empty ArrayList, so the getter returns a non-null list unless
	 * setDetailsRecodeList is given null.
	 */
	private List<DetailsRecodeList> detailsRecodeList = new ArrayList<DetailsRecodeList>();

	public String getHasNext() {
		return hasNext;
	}

	public void setHasNext(String hasNext) {
		this.hasNext = hasNext;
	}

	public List<DetailsRecodeList> getDetailsRecodeList() {
		return detailsRecodeList;
	}

	public void setDetailsRecodeList(List<DetailsRecodeList> detailsRecodeList) {
		this.detailsRecodeList = detailsRecodeList;
	}

	/**
	 * Renders hasNext and the list through the list's own toString, under the labels written here.
	 */
	@Override
	public String toString() {
		return "NewsListResponse [hasNext=" + hasNext + ", news="
				+ detailsRecodeList + "]";
	}

}
