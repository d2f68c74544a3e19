/*
 * Read-only key and value strings. The class does not interpret either one.
 */
package com.dalsaza.umgg.bean;

/**
 * 开机配置中的一项更新标识，如 key "area" 值 "1" 表示地区数据有更新
 */
public class ConfigUpdateInfoEntity {

	private String updateKey;
	private String updateValue;

	public String getUpdateKey() {
		return updateKey;
	}

	public String getUpdateValue() {
		return updateValue;
	}
}
