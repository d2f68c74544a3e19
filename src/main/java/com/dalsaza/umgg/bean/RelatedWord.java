/*
 * Wraps one search suggestion word; relatedName has no setter.
 */
package com.dalsaza.umgg.bean;

/**
 * 搜索联想词
 */
public class RelatedWord {

	private String relatedName;

	public String getRelatedName() {
		return relatedName;
	}
}
