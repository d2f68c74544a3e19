/*
 * Response holder for a page of product images and a next-page flag. Both fields read null until
 * set.
 */
package com.dalsaza.umgg.bean.responseentity;

import com.dalsaza.umgg.bean.ImageEntity;

import java.util.List;

/**
 * 产品图片响应类
 * 
 */

public class ProductPictureResponse extends BaseResponseEntity {
	/**
	 * 是否有下一页
	 */
	private String				hasNext;
	/**
	 * Despite its name this holds a List of image entities, not an array or plain URLs.
	 */
	private List<ImageEntity>	imgUrlArray;

	public String getHasNext() {
		return hasNext;
	}

	public void setHasNext(String hasNext) {
		this.hasNext = hasNext;
	}

	/**
	 * Returns the stored list itself, not a copy.
	 */
	public List<ImageEntity> getImgUrlArray() {
		return imgUrlArray;
	}

	public void setImgUrlArray(List<ImageEntity> imgUrlArray) {
		this.imgUrlArray = imgUrlArray;
	}
}
