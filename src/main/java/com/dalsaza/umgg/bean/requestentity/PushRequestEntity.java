/*
 * Push settings for a shop. It carries the shop code, an isReceives flag and the userId and
 * channelId Strings. None of them is validated here, and any unset field stays null.
 */
package com.dalsaza.umgg.bean.requestentity;

/**
 * 推送设置
 */
public class PushRequestEntity extends BaseRequestEntity {

	private String shopCode;
	private String isReceives;
	private String userId;
	private String channelId;

	public String getShopCode() {
		return shopCode;
	}

	public void setShopCode(String shopCode) {
		this.shopCode = shopCode;
	}

	public String getIsReceives() {
		return isReceives;
	}

	public void setIsReceives(String isReceives) {
		this.isReceives = isReceives;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getChannelId() {
		return channelId;
	}

	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}
}
