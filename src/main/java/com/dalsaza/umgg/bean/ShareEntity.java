/*
 * Gathers everything one share action needs: title, body, link, SMS text and copy text, plus one
 * image source selected by imageType. Only setImageUrl and setImageID also change imageType.
 * setImageBitmap leaves it as it was, and imageByte and imageFiles have no setters. The last
 * type-changing call wins: calling setImageID after setImageUrl leaves imageType as "id" while
 * imageUrl keeps its value.
 */
package com.dalsaza.umgg.bean;

import android.graphics.Bitmap;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 分享内容：标题、内容、链接、短信和复制文本，以及分享图片。
 * imageType 决定分享时取哪个图片来源："url"、"file"、"bitmap"、"byte" 或 "id"。
 * setImageUrl 和 setImageID 同时把 imageType 设为 "url" / "id"，调用方只设地址或资源 id 即可。
 */
public class ShareEntity {

	private String shareTitle;
	private String shareContent;
	/** 分享链接 */
	private String shareTargetUrl;
	/** 短信分享的内容 */
	private String smsContent;
	/** 复制链接时的内容 */
	private String copyContent;
	/** 图片来源类型："url"、"file"、"bitmap"、"byte" 或 "id" */
	private String imageType;
	private String imageUrl;
	/** 图片资源 id */
	private int imageID;
	private Bitmap imageBitmap;
	private byte[] imageByte;
	/**
	 * Starts empty and has only a getter, so files are added through the list that getImageFiles
	 * returns.
	 */
	private List<File> imageFiles = new ArrayList<File>();
	/** 多图分享的图片地址 */
	private List<String> imageListUrl = new ArrayList<String>();

	public String getShareTitle() {
		return shareTitle;
	}

	public void setShareTitle(String shareTitle) {
		this.shareTitle = shareTitle;
	}

	public String getShareContent() {
		return shareContent;
	}

	public void setShareContent(String shareContent) {
		this.shareContent = shareContent;
	}

	public String getShareTargetUrl() {
		return shareTargetUrl;
	}

	public void setShareTargetUrl(String shareTargetUrl) {
		this.shareTargetUrl = shareTargetUrl;
	}

	public String getSmsContent() {
		return smsContent;
	}

	public void setSmsContent(String smsContent) {
		this.smsContent = smsContent;
	}

	public String getCopyContent() {
		return copyContent;
	}

	public void setCopyContent(String copyContent) {
		this.copyContent = copyContent;
	}

	public String getImageType() {
		return imageType;
	}

	/**
	 * Sets the type directly. It is the only way to select "bitmap", "file" or "byte", because
	 * their data setters do not touch imageType.
	 */
	public void setImageType(String imageType) {
		this.imageType = imageType;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	/** 设置网络图片，同时 imageType 设为 "url" */
	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
		this.imageType = "url";
	}

	public int getImageID() {
		return imageID;
	}

	/** 设置资源图片，同时 imageType 设为 "id" */
	public void setImageID(int imageID) {
		this.imageID = imageID;
		this.imageType = "id";
	}

	public Bitmap getImageBitmap() {
		return imageBitmap;
	}

	/**
	 * Unlike setImageUrl and setImageID, this leaves imageType unchanged, so
	 * setImageType("bitmap") must also be called for the bitmap to be chosen.
	 */
	public void setImageBitmap(Bitmap imageBitmap) {
		this.imageBitmap = imageBitmap;
	}

	public byte[] getImageByte() {
		return imageByte;
	}

	public List<File> getImageFiles() {
		return imageFiles;
	}

	public List<String> getImageListUrl() {
		return imageListUrl;
	}

	/**
	 * Stores the caller's list reference itself, so later changes to that list show up here, and
	 * passing null makes getImageListUrl return null.
	 */
	public void setImageListUrl(List<String> imageListUrl) {
		this.imageListUrl = imageListUrl;
	}
}
