/*
 * Pairs one image location with an upload-failure flag; the fields start as null and false until
 * the setters are called.
 */
package com.dalsaza.umgg.bean;

/**
 * 商品图片选择/上传列表中的一张图片
 */
public class ImageBean {

	/** 本地路径或以 http:// 开头的网络地址 */
	private String url;
	/** 上传结果 */
	private boolean upLoadErro;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public boolean isUpLoadErro() {
		return upLoadErro;
	}

	public void setUpLoadErro(boolean upLoadErro) {
		this.upLoadErro = upLoadErro;
	}
}
