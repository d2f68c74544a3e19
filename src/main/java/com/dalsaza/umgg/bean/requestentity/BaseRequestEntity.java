/*
 * tag starts initialized, so getTag returns null only after setTag(null).
 */
package com.dalsaza.umgg.bean.requestentity;

/**
 * 请求实体基类。tag 不发给服务器，只用来区分同一接口的请求（如页码），也是缓存键的一部分。
 */
public class BaseRequestEntity {

	public transient String tag = "";

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}
}
