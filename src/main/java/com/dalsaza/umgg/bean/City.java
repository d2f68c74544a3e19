/*
 * City level of the area data: a name, an id and its districts.
 */
package com.dalsaza.umgg.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 城市（地区数据 area.json 的第二级）
 */
public class City {

	private String cityName;
	private String cityID;
	/**
	 * Starts as an empty list, so a new City returns an empty list, not null. The list is returned
	 * by reference, so callers can change it.
	 */
	private List<Area> districtList = new ArrayList<Area>();

	public String getCityName() {
		return cityName;
	}

	public String getCityID() {
		return cityID;
	}

	public List<Area> getDistrictList() {
		return districtList;
	}
}
