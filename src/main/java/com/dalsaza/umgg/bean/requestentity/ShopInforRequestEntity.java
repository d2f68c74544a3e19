/*
 * One request shape serves both reading and updating shop information. shopCode identifies the
 * shop, and shopName, shopIntroduction, shopWeiXin, phone and vCode carry the other values. Any
 * field a call does not set stays null.
 */
package com.dalsaza.umgg.bean.requestentity;

/**
 * 店铺信息：查询和修改
 */
public class ShopInforRequestEntity extends BaseRequestEntity {

	private String shopCode;
	private String shopName;
	private String shopIntroduction;
	private String shopWeiXin;
	/**
	 * phone and vCode sit side by side as plain Strings with no format check in this class.
	 */
	private String phone;
	private String vCode;

	public String getShopCode() {
		return shopCode;
	}

	public void setShopCode(String shopCode) {
		this.shopCode = shopCode;
	}

	public String getShopName() {
		return shopName;
	}

	public void setShopName(String shopName) {
		this.shopName = shopName;
	}

	public String getShopIntroduction() {
		return shopIntroduction;
	}

	public void setShopIntroduction(String shopIntroduction) {
		this.shopIntroduction = shopIntroduction;
	}

	public String getShopWeiXin() {
		return shopWeiXin;
	}

	public void setShopWeiXin(String shopWeiXin) {
		this.shopWeiXin = shopWeiXin;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getvCode() {
		return vCode;
	}

	public void setvCode(String vCode) {
		this.vCode = vCode;
	}
}
