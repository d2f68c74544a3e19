/*
 * Wraps one hot search word; keywordName has no setter.
 */
package com.dalsaza.umgg.bean;

/**
 * 热搜词
 */
public class Keyword {

	private String keywordName;

	public String getKeywordName() {
		return keywordName;
	}
}
