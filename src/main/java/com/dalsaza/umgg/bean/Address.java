/*
 * Serializable address record that is mostly read through getters. Only isDefault and
 * selectedStatus have setters, so those are the fields client code changes after loading.
 * AddressPickAdapter overwrites selectedStatus each time the address's row is bound.
 */
package com.dalsaza.umgg.bean;

import java.io.Serializable;

/**
 * 收货/退货地址实体
 */
public class Address implements Serializable {

	/**
	 * Java serialization compares this value when reading an instance back.
	 */
	private static final long serialVersionUID = 1L;

	/** 地址编码 */
	private String addressCode;
	/** 收货人 */
	private String name;
	/** 联系电话 */
	private String phone;
	/**
	 * Province, city and area each carry a code and a name. AddressPickAdapter joins only the
	 * names.
	 */
	private String provinceCode;
	private String provinceName;
	private String cityCode;
	private String cityName;
	private String areaCode;
	private String areaName;
	/** 详细地址 */
	private String address;
	/** 邮编 */
	private String zipCode;
	/** 是否默认地址，"1" 表示默认 */
	private String isDefault;
	/** 列表中是否选中，"1" 表示选中（客户端状态，默认 "0"） */
	private String selectedStatus = "0";

	public String getAddressCode() {
		return addressCode;
	}

	public String getName() {
		return name;
	}

	public String getPhone() {
		return phone;
	}

	public String getProvinceCode() {
		return provinceCode;
	}

	public String getProvinceName() {
		return provinceName;
	}

	public String getCityCode() {
		return cityCode;
	}

	public String getCityName() {
		return cityName;
	}

	public String getAreaCode() {
		return areaCode;
	}

	public String getAreaName() {
		return areaName;
	}

	public String getAddress() {
		return address;
	}

	public String getZipCode() {
		return zipCode;
	}

	public String getIsDefault() {
		return isDefault;
	}

	public void setIsDefault(String isDefault) {
		this.isDefault = isDefault;
	}

	public String getSelectedStatus() {
		return selectedStatus;
	}

	public void setSelectedStatus(String selectedStatus) {
		this.selectedStatus = selectedStatus;
	}
}
