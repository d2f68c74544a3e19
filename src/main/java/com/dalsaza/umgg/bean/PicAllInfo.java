/*
 * Wraps a picture's size variants; the large image's address is read through
 * getBigPicInfo().getPicUrl().
 */
package com.dalsaza.umgg.bean;

/**
 * 一张图片的各尺寸信息，目前只用到大图
 */
public class PicAllInfo {

	/** 大图 */
	private PicInfo bigPicInfo;

	public PicInfo getBigPicInfo() {
		return bigPicInfo;
	}

	/**
	 * 单个尺寸的图片信息
	 */
	public static class PicInfo {

		private String picUrl;

		public String getPicUrl() {
			return picUrl;
		}
	}
}
