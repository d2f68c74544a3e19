/*
 * Per-request options whose defaults, with no setup, are: all three toast flags true, timeout 0
 * and caching off. The public fields can be changed directly, and only the cache flag goes through
 * accessors.
 */
package com.dalsaza.umgg.bean.requestentity;

/**
 * 请求选项：提示、超时和缓存
 */
public class RequestOptionsEntity {

	/** 无网络时提示 */
	public boolean noNetToast = true;
	/** 超时时提示 */
	public boolean timeOutToast = true;
	/** 出错时提示，并把服务器的结果信息交给回调 */
	public boolean errorToast = true;
	/** 超时毫秒数，0 表示默认值 */
	public int timeOut;
	/** 是否缓存 */
	private boolean cacheQuestOption;

	public boolean isCacheQuestOption() {
		return cacheQuestOption;
	}

	public void setCacheQuestOption(boolean cacheQuestOption) {
		this.cacheQuestOption = cacheQuestOption;
	}
}
