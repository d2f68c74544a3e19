/*
 * Sends only the code of the shop whose freight templates are listed.
 */
package com.dalsaza.umgg.bean.requestentity;

/**
 * 运费模版列表
 */
public class FreightTemplateListRequestEntity extends BaseRequestEntity {

	private String shopCode;

	public String getShopCode() {
		return shopCode;
	}

	public void setShopCode(String shopCode) {
		this.shopCode = shopCode;
	}
}
