/*
 * Carries keyword text and a type String, both sent exactly as set with no trimming or length
 * check here.
 */
package com.dalsaza.umgg.bean.requestentity;

/**
 * 搜索联想词
 */
public class RelatedWordSearchRequest extends BaseRequestEntity {

	private String keyword;
	private String type;

	public String getKeyword() {
		return keyword;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
