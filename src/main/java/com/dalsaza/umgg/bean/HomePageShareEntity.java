/*
 * Holds read-only share data for one page item: title, text, image address and link. It is
 * Serializable so it can travel inside other Serializable entities such as TopicArrayEntity.
 */
package com.dalsaza.umgg.bean;

import java.io.Serializable;

/**
 * 分享信息：标题、内容、图片和链接
 */
public class HomePageShareEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	private String shareTitle;
	private String shareContent;
	private String shareImgUrl;
	private String shareUrl;

	public String getShareTitle() {
		return shareTitle;
	}

	public String getShareContent() {
		return shareContent;
	}

	public String getShareImgUrl() {
		return shareImgUrl;
	}

	public String getShareUrl() {
		return shareUrl;
	}
}
