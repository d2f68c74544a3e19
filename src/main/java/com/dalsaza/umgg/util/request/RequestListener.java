package com.dalsaza.umgg.util.request;

import com.dalsaza.umgg.bean.HttpContextEntity;

/**
 * 网络请求回调接口
 */
public interface RequestListener {

	/**
	 * 请求成功之后回调这个方法，主要实现再这儿
	 * 
	 * @param url
	 *            接口地址
	 * @param data
	 *            请求参数、响应结果、标识参数
	 */
	public void onHttpRequestSuccess(String url, HttpContextEntity data);

	/**
	 * 请求失败之后回调这个方法，主要实现再这儿
	 * 
	 * @param url
	 *            接口地址
	 * @param data
	 *            请求参数、响应结果、标识参数
	 */
	public void onHttpRequestFailed(String url, HttpContextEntity data);

	/**
	 * 当请求返回结果之后回调，无论成功与否
	 * 
	 * @param success
	 *            true：请求成功；false：请求失败
	 * @param url
	 *            接口地址
	 * @param data
	 *            请求参数，响应结果，标识参数
	 */
	public void onHttpRequestComplete(boolean success, String url, HttpContextEntity data);

	/**
	 * 开始请求时回调
	 * 
	 * @param url
	 *            接口地址
	 */
	public void onHttpRequestBegin(String url);

	/**
	 * 当请求被取消时回调
	 * 
	 * @param url
	 *            接口地址
	 * @param data
	 *            请求参数，响应结果，标识参数
	 */
	public void onHttpRequestCancel(String url, HttpContextEntity data);
}
