/*
 * Reports one image, identified only by its URL String, which stays null until set.
 */
package com.dalsaza.umgg.bean.requestentity;

/**
 * 举报图片
 */
public class PicReportRequest extends BaseRequestEntity {

	private String imgUrl;

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}
}
