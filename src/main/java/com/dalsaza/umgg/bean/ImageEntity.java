/*
 * Describes one gallery image: thumbnail address, large-image address and owner name. Only
 * selected has a setter, so selection can be toggled without touching the other fields.
 */
package com.dalsaza.umgg.bean;

/**
 * 图片库中的一张图片
 */
public class ImageEntity {

	private String imgUrl;
	private String bigImgUrl;
	private String memberName;
	/** 是否选中（客户端状态） */
	private boolean selected;

	public String getImgUrl() {
		return imgUrl;
	}

	public String getBigImgUrl() {
		return bigImgUrl;
	}

	public String getMemberName() {
		return memberName;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
