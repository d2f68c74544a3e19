/*
 * Response body carrying the address of an uploaded image, read through getImgUrl.
 */
package com.dalsaza.umgg.bean.responseentity;

/**
 * 图片上传返回
 */
public class UpLoadImageEntity extends BaseResponseEntity {

	/** 上传后的图片地址 */
	private String imgUrl;

	public String getImgUrl() {
		return imgUrl;
	}
}
