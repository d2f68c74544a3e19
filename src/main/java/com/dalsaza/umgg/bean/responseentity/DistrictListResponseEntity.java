/*
 * Province list reply; the list starts empty, and getList returns that same list object.
 */
package com.dalsaza.umgg.bean.responseentity;

import com.dalsaza.umgg.bean.Province;

import java.util.ArrayList;
import java.util.List;

/**
 * 省市区列表（读取 assets 中的 area.json）
 */
public class DistrictListResponseEntity extends BaseResponseEntity {

	/** 省份列表 */
	private List<Province> list = new ArrayList<Province>();

	public List<Province> getList() {
		return list;
	}
}
