/*
 * Gives every RequestListener callback an empty body, so subclasses override only the events they
 * handle.
 */
package com.dalsaza.umgg.util.request;

import com.dalsaza.umgg.bean.HttpContextEntity;

/**
 * http请求回调空实现类
 * 
 */
public abstract class HttpCallbackAdapter implements RequestListener {

	@Override
	public void onHttpRequestBegin(String url) {
	}

	@Override
	public void onHttpRequestComplete(boolean success, String url, HttpContextEntity object) {
	}

	@Override
	public void onHttpRequestCancel(String url, HttpContextEntity object) {
	}
	
}
