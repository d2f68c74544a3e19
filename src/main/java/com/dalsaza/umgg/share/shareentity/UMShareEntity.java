/*
 * Plain holder for one share: title, text, link, SMS text, copy text, one image, and lists of
 * image files and image addresses. Every field is set and read on its own, and nothing here checks
 * that the fields agree.
 */
package com.dalsaza.umgg.share.shareentity;

import com.umeng.socialize.media.UMImage;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 友盟分享内容，由 UMShareController 填充后交给各分享平台
 */
public class UMShareEntity {

	/** 标题 */
	private String title;
	/** 分享文字 */
	private String content;
	/** 分享图片 */
	private UMImage image;
	/** 分享链接 */
	private String contentUrl;
	/** 短信内容 */
	private String contentSms;
	/** 复制内容 */
	private String contentCopy;
	/** 图片文件 */
	private List<File> files = new ArrayList<File>();
	/** 图片地址列表 */
	private List<String> imageUrlList = new ArrayList<String>();

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public UMImage getImage() {
		return image;
	}

	public void setImage(UMImage image) {
		this.image = image;
	}

	public String getContentUrl() {
		return contentUrl;
	}

	public void setContentUrl(String contentUrl) {
		this.contentUrl = contentUrl;
	}

	public String getContentSms() {
		return contentSms;
	}

	public void setContentSms(String contentSms) {
		this.contentSms = contentSms;
	}

	public String getContentCopy() {
		return contentCopy;
	}

	public void setContentCopy(String contentCopy) {
		this.contentCopy = contentCopy;
	}

	/**
	 * Replaces the list reference instead of copying it; this class has no getter for files.
	 */
	public void setFiles(List<File> files) {
		this.files = files;
	}

	public List<String> getImageUrlList() {
		return imageUrlList;
	}

	/**
	 * Replaces the list reference, so passing null makes getImageUrlList return null instead of
	 * the empty list it starts with.
	 */
	public void setImageUrlList(List<String> imageUrlList) {
		this.imageUrlList = imageUrlList;
	}
}
