/*
 * Sends app API requests as POSTs through one shared AsyncHttpClient and reports each outcome to a
 * RequestListener. A caller goes through request or requestWithOptions, which may first answer
 * from the response cache, then builds encrypted parameters and hands the call to a
 * CacheAwareHandler; upload does the same with an optional image and a SimpleResponseHandler. The
 * lazily created singleton holds the cancelled and requesting flags that every handler reads and
 * writes, so they describe whichever request touched them last. Most ways of finishing go through
 * notifyResult, which clears requesting and fires the success or failed callback followed by
 * onHttpRequestComplete.
 */
package com.dalsaza.umgg.util.request;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.dalsaza.umgg.bean.HttpContextEntity;
import com.dalsaza.umgg.bean.requestentity.BaseRequestEntity;
import com.dalsaza.umgg.bean.requestentity.RequestOptionsEntity;
import com.dalsaza.umgg.bean.responseentity.BaseResponseEntity;
import com.dalsaza.umgg.ui.login.LoginHelper;
import com.dalsaza.umgg.util.AesCrypto;
import com.dalsaza.umgg.util.AppUtils;
import com.dalsaza.umgg.util.Md5Util;
import com.dalsaza.umgg.util.NetworkUtil;
import com.dalsaza.umgg.util.ToastUtil;
import com.dalsaza.umgg.util.cache.CacheManager;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;

public class HttpRequestManager {

	private static HttpRequestManager instance;

	private com.loopj.android.http.AsyncHttpClient client;
	/**
	 * Package-private so both response handlers parse with this same Gson.
	 */
	Gson gson;
	
	/** 标记上次网络请求是否已被取消 */
	boolean cancelled;
	/** 标记是否正在请求 */
	boolean requesting;

	/** 无网络 */
	private final int typeNoNet = 1;
	/** 垃圾网络 */
	private final int typeBadNet = 2;
	/** 请求出错 */
	private final int typeError = 3;
	/** 解析数据异常 */
	private final int typeParseError = 4;

	private HttpRequestManager() {
		client = new com.loopj.android.http.AsyncHttpClient();
		gson = new Gson();
		requesting = false;
	}

	/**
	 * Creates the single instance on the first call; every later call returns the same object, so
	 * client, Gson and flags are shared by all callers.
	 */
	public static HttpRequestManager getInstance() {
		if (instance == null) {
			instance = new HttpRequestManager();
		}
		return instance;
	}

	/**
	 * 发送请求量
	 * 
	 * @param context
	 *            上下文
	 * @param url
	 *            接口地址
	 * @param requestVo
	 *            提交参数对象
	 * @param entity
	 *            返回对象类
	 * @param userCache
	 *            是否使用缓存
	 * @param listener
	 *            接口回调
	 */
	public void request(Context context, String url, BaseRequestEntity requestVo, Class<? extends BaseResponseEntity> entity, RequestListener listener, boolean userCache) {
		// Uses a freshly built RequestOptionsEntity, so behaviour follows that class's default
		// flags.
		requestWithOptions(context, url, requestVo, entity, new RequestOptionsEntity(), listener, userCache);
	}

	/**
	 * 发送请求量
	 * 
	 * @param context
	 *            上下文
	 * @param url
	 *            接口地址
	 * @param requestVo
	 *            提交参数对象
	 * @param entity
	 *            返回对象类
	 * @param options
	 *            请求选项
	 * @param listener
	 *            接口回调
	 * @param useCache
	 *            是否使用缓存
	 */
	public void requestWithOptions(Context context, String url, BaseRequestEntity requestVo, Class<? extends BaseResponseEntity> entity, RequestOptionsEntity options, RequestListener listener, boolean useCache) {
		// An empty or null url fails at once with NullPointerException, before any flag changes or
		// callbacks.
		if (TextUtils.isEmpty(url))
			throw new NullPointerException("url must be not null!!");
		// Because the flag is shared, starting a new request clears a cancel() issued earlier,
		// even one meant for a request still in flight.
		cancelled = false;
		requesting = true;
		final HttpContextEntity contextEntity = new HttpContextEntity(url);
		contextEntity.requestTime = System.currentTimeMillis();
		contextEntity.url = url;
		contextEntity.requestVo = requestVo;
		// With no network nothing is posted and onHttpRequestBegin never fires; noNetToast
		// controls both the stored message and the toast.
		if (!NetworkUtil.isNetworkAvailable(context)) {
			if (options != null && options.noNetToast) {
				contextEntity.message = getErrorMessage(context, typeNoNet);
			}
			if (options != null && options.noNetToast) {
				ToastUtil.showToast(context, getErrorMessage(context, typeNoNet));
			}
			// 加载缓存
			if (options != null && options.isCacheQuestOption()) {
				if (useCache) {
					loadFromCache(context, url, requestVo, options, entity, contextEntity, listener);
				} else {
					listener.onHttpRequestComplete(false, contextEntity.apiUrl, contextEntity);
				}
			} else
				notifyResult(false, contextEntity, listener);
		} else {
			// 加载缓存
			if (options != null && options.isCacheQuestOption()) {
				// With caching on and useCache, a parsed cached body is delivered as a full
				// success before the network call; the request still goes out, so the listener can
				// see success twice, once from cache and once fresh, unless the fresh body matches
				// the cache.
				if (useCache && requestVo != null) {
					String result = CacheManager.getInstance(4, context).get(url + requestVo.getTag());
					if (!TextUtils.isEmpty(result)) {
						BaseResponseEntity vo = parseResponse(result, entity);
						// If the cached text fails to parse, nothing is delivered here and the
						// request proceeds normally.
						if (vo != null) {
							if (requestVo != null && requestVo.tag != null) {
								vo.setTag(requestVo.tag);
							}
							contextEntity.responseVo = vo;
							contextEntity.code = vo.getResultCode();
							notifyResult(true, contextEntity, listener);
						}
					}
				}
			}
			// 组装请求Map，请求服务器
			listener.onHttpRequestBegin(contextEntity.apiUrl);
			try {
				// A serialization failure leaves requestContent unset and is otherwise ignored.
				contextEntity.requestContent = gson.toJson(requestVo);
			} catch (Exception e) {
			}
			RequestParams params = buildParams(context, contextEntity, null);// 组装参数

			// Timeout is in milliseconds and 0 selects the 20000 ms default; since the client is
			// shared, the value stays in effect for later calls until changed.
			if (options != null && options.timeOut != 0) {
				client.setTimeout(options.timeOut);
			} else {
				client.setTimeout(20000);
			}
			// The same context is passed twice, as the handler's base context and as the one used
			// for cache, messages and toasts.
			CacheAwareHandler h = new CacheAwareHandler(this, context, listener, contextEntity, options, context, url, requestVo, entity, useCache);
			client.post(url, params, h);
		}
	}

	/**
	 * 上传照片
	 * 
	 * @param imageUrl
	 *            图片（InputStream 或 File）
	 * @param context
	 *            上下文
	 * @param url
	 *            接口地址
	 * @param requestVo
	 *            提交参数对象
	 * @param entity
	 *            返回对象类
	 * @param listener
	 *            接口回调
	 */
	public void upload(Object imageUrl, Context context, String url, BaseRequestEntity requestVo, Class<? extends BaseResponseEntity> entity, RequestListener listener) {
		if (TextUtils.isEmpty(url))
			throw new NullPointerException("url must be not null!!");
		cancelled = false;
		requesting = true;
		final HttpContextEntity contextEntity = new HttpContextEntity(url);
		contextEntity.requestTime = System.currentTimeMillis();
		contextEntity.url = url;
		contextEntity.requestVo = requestVo;
		// upload takes no options: the no-network toast is always shown and no cache is consulted.
		if (!NetworkUtil.isNetworkAvailable(context)) {
			ToastUtil.showToast(context, getErrorMessage(context, typeNoNet));
			notifyResult(false, contextEntity, listener);
		} else {
			listener.onHttpRequestBegin(contextEntity.apiUrl);
			try {
				contextEntity.requestContent = gson.toJson(requestVo);
			} catch (Exception e) {
			}
			RequestParams params = buildParams(context, contextEntity, imageUrl);// 组装参数
			// Uploads always use 20000 ms, which also replaces any other value set by an earlier
			// requestWithOptions.
			client.setTimeout(20000);
			SimpleResponseHandler h = new SimpleResponseHandler(this, context, listener, contextEntity, entity, context);
			client.post(url, params, h);
		}
	}
	
	/**
	 * 通知请求结果
	 * @param success true 表示成功，false 表示失败
	 * @param contextEntity 请求结果上下文实体类
	 * @param listener 结果监听器
	 */
	void notifyResult(boolean success, HttpContextEntity contextEntity, RequestListener listener) {
        // Clearing requesting first means isRequesting() already reads false inside the callbacks.
        requesting = false;
        contextEntity.responseTime = System.currentTimeMillis();
        if (listener != null) {
            if (success) {
                // Order is fixed: onHttpRequestSuccess or onHttpRequestFailed, then
                // onHttpRequestComplete with the same flag.
                listener.onHttpRequestSuccess(contextEntity.apiUrl, contextEntity);
            } else {
                listener.onHttpRequestFailed(contextEntity.apiUrl, contextEntity);
            }
            listener.onHttpRequestComplete(success, contextEntity.apiUrl, contextEntity);
        }
    }

	/**
	 * 获取错误提示
	 */
	String getErrorMessage(Context context, int type) {
		String message;
		// Callers outside this class pass the literals 2, 3 and 4, which match typeBadNet,
		// typeError and typeParseError; typeError has no case of its own, so type 3 gets the
		// default text, the same as typeNoNet.
		switch (type) {
		case typeNoNet:
			message = "没网了哦~请检查网络";
			break;
		case typeBadNet:
			message = "网络不佳，稍后再试";
			break;
		case typeParseError:
			message = "转换request异常";
			break;
		default:
			message = "没网了哦~请检查网络";
			break;
		}
		return message;
	}

	/**
	 * 将请求bean转成RequestParams
	 * 
	 * @param imageUrl
	 *            图片 若为null就不添加图片
	 */
	private RequestParams buildParams(Context context, HttpContextEntity data, Object imageUrl) {
		RequestParams params = new RequestParams();
		String input = null;
		try {
			// If encryption throws, the trace is printed and input stays null for the lines below.
			input = AesCrypto.getInstance().encrypt(data.requestContent);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// With no request object, api_input is sent as an empty string, while api_auth is still
		// the MD5 of the encrypted input.
		if (data.requestVo == null)
			params.put("api_input", "");
		else
			params.put("api_input", input);// 获取请求体中请参数
		params.put("api_key", "YOUR_API_KEY");
		params.put("api_target", data.apiUrl);
		params.put("api_auth", Md5Util.md5(input));
		// Session and client identity fields are added on every call, read through LoginHelper and
		// AppUtils with the caller's context.
		params.put("userToken", LoginHelper.getUserToken(context));
		params.put("userID", LoginHelper.getMemCode(context));
		params.put("platform", "android");
		params.put("version", AppUtils.getAppVersion(context, 0));
		// An InputStream, a File or the bytes of a picture are attached; any other type is ignored.
		if (imageUrl != null) {// 文件
			try {
				if (imageUrl instanceof InputStream) {
					params.put("image", (InputStream) imageUrl);
				} else if (imageUrl instanceof File) {
					params.put("image", (File) imageUrl);
				} else if (imageUrl instanceof byte[]) {
					// the picture already read and compressed (UploadHandler)
					params.put("image", new java.io.ByteArrayInputStream((byte[]) imageUrl), "image.jpg");
				}
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
		}
		return params;
	}

	/**
	 * 获取「是否正在请求」标记
	 */
	public boolean isRequesting() {
		// Reflects the shared flag: true from the start of any request until notifyResult or a
		// handler's cancel branch clears it.
		return requesting;
	}

	/**
	 * 取消请求
	 */
	public void cancel() {
		// Only sets the flag: the HTTP call keeps running, and when it returns the handler reports
		// onHttpRequestCancel instead of a result.
		cancelled = true;
	}

	/**
	 * 从缓存中读取数据
	 * 
	 * @param url
	 * @param requestVo
	 *            请求参数
	 * @param entity
	 *            实体类
	 * @param contextEntity
	 * @param listener
	 */
	void loadFromCache(Context context, String url, BaseRequestEntity requestVo, RequestOptionsEntity options, Class<? extends BaseResponseEntity> entity, HttpContextEntity contextEntity, RequestListener listener) {
		// A null requestVo or an empty cache entry ends as a failure, while a cached body that
		// fails to parse produces no callback.
		String result = requestVo == null ? null : CacheManager.getInstance(4, context).get(url + requestVo.getTag());
		if (TextUtils.isEmpty(result)) {
			notifyResult(false, contextEntity, listener);
		} else {
			BaseResponseEntity vo = parseResponse(result, entity);
			if (vo != null) {
				if (requestVo != null && requestVo.tag != null) {
					vo.setTag(requestVo.tag);
				}
				contextEntity.responseVo = vo;
				contextEntity.code = vo.getResultCode();
				notifyResult(true, contextEntity, listener);
			}
		}

	}

	/**
	 * Returns null instead of throwing when Gson cannot read the text.
	 */
	private BaseResponseEntity parseResponse(String response, Class<? extends BaseResponseEntity> entity) {
		BaseResponseEntity vo = null;

		try {
			vo = gson.fromJson(response, entity);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return vo;
	}
}
