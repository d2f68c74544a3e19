/*
 * Carries a single type String, which stays null until setType is called.
 */
package com.dalsaza.umgg.bean.requestentity;

/**
 * 资讯banner
 */
public class NewsBannerRequest extends BaseRequestEntity {

	private String type;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
