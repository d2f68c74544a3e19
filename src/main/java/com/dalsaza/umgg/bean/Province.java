/*
 * Holds one province with its ID, its name and the City entries under it. cityList starts empty
 * rather than null.
 */
package com.dalsaza.umgg.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 省份（地区数据 area.json 的第一级）
 */
public class Province {

	private String provinceName;
	private String provinceID;
	private List<City> cityList = new ArrayList<City>();

	public String getProvinceName() {
		return provinceName;
	}

	public String getProvinceID() {
		return provinceID;
	}

	public List<City> getCityList() {
		return cityList;
	}
}
