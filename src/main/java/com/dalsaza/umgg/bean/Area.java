/*
 * Read-only district name and id. This class has no setter or constructor that assigns them.
 */
package com.dalsaza.umgg.bean;

/**
 * 区/县（地区数据 area.json 的第三级）
 */
public class Area {

	private String district;
	private String districtID;

	public String getDistrict() {
		return district;
	}

	public String getDistrictID() {
		return districtID;
	}
}
