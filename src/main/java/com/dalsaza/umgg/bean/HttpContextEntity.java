/*
 * Carries one network call from start to finish. The constructor sets url and apiUrl to the same
 * address. The public fields for result code, message, request and response objects, timing and
 * raw bodies are then filled in as the call is sent and answered.
 */
package com.dalsaza.umgg.bean;

import com.dalsaza.umgg.bean.requestentity.BaseRequestEntity;
import com.dalsaza.umgg.bean.responseentity.BaseResponseEntity;

/**
 * 一次网络请求的上下文：请求参数、响应结果和标识参数
 */
public class HttpContextEntity {

	/** 请求超时 */
	public static final int CODE_TIMEOUT = -1;

	/** 结果码，1 表示成功 */
	public int code;
	public String message;
	public String url;
	/** 接口地址，回调中作为请求的标识 */
	public String apiUrl;
	public BaseRequestEntity requestVo;
	public BaseResponseEntity responseVo;
	public long requestTime;
	public long responseTime;
	public String requestContent;
	public String responseContent;

	/**
	 * Both addresses start equal, so apiUrl still identifies the call if the public url field is
	 * reassigned later.
	 */
	public HttpContextEntity(String url) {
		this.url = url;
		this.apiUrl = url;
	}

	public BaseRequestEntity getRequestVo() {
		return requestVo;
	}

	public BaseResponseEntity getResponseVo() {
		return responseVo;
	}
}
