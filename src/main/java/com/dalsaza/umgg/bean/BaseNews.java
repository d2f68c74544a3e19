/*
 * Carries only a read-only type string, with no setter or constructor to assign it.
 */
package com.dalsaza.umgg.bean;

/**
 * 资讯列表项基类，type 区分日期标题（"0"）、三图（"1"）和单图（"2"）
 */
public class BaseNews {

	private String type;

	public String getType() {
		return type;
	}
}
