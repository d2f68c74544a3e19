/*
 * Pairs a banner image address with its detail link.
 */
package com.dalsaza.umgg.bean;

/**
 * 资讯页的一张 Banner
 */
public class SingleBannerEntity {

	private String imgUrl;
	private String detailUrl;

	public String getImgUrl() {
		return imgUrl;
	}

	public String getDetailUrl() {
		return detailUrl;
	}
}
