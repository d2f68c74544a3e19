/*
 * Carries an edited delivery address: the same fields as AddAddressRequestEntity plus addressCode.
 * The two classes share no base beyond BaseRequestEntity, so each holds its own copy of the
 * address fields.
 */
package com.dalsaza.umgg.bean.requestentity;

/**
 * 修改收货地址
 */
public class ChangeAddressRequestEntity extends BaseRequestEntity {

	/**
	 * Names the stored address being edited; every other field carries that address's new value.
	 */
	private String addressCode;
	private String name;
	private String phone;
	private String provinceCode;
	private String cityCode;
	private String areaCode;
	private String address;
	private String zipCode;
	private String isDefault;

	public String getAddressCode() {
		return addressCode;
	}

	public void setAddressCode(String addressCode) {
		this.addressCode = addressCode;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getProvinceCode() {
		return provinceCode;
	}

	public void setProvinceCode(String provinceCode) {
		this.provinceCode = provinceCode;
	}

	public String getCityCode() {
		return cityCode;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	public String getAreaCode() {
		return areaCode;
	}

	public void setAreaCode(String areaCode) {
		this.areaCode = areaCode;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getZipCode() {
		return zipCode;
	}

	public void setZipCode(String zipCode) {
		this.zipCode = zipCode;
	}

	public String getIsDefault() {
		return isDefault;
	}

	public void setIsDefault(String isDefault) {
		this.isDefault = isDefault;
	}
}
