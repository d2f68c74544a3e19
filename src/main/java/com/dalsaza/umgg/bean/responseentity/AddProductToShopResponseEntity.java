/*
 * Reply holding only a share URL String; it has no setter, so callers can only read it.
 */
package com.dalsaza.umgg.bean.responseentity;

/**
 * 商品加入店铺（或分享）返回
 */
public class AddProductToShopResponseEntity extends BaseResponseEntity {

	/** 分享链接 */
	private String shareUrl;

	public String getShareUrl() {
		return shareUrl;
	}
}
