/*
 * Handles the response of a POST started by HttpRequestManager.requestWithOptions, keeping a
 * per-request response cache in step with the server and reporting through the RequestListener. It
 * reads and writes the manager's shared cancelled and requesting flags, parses with the manager's
 * Gson, and finishes through manager.notifyResult or manager.loadFromCache. A cancel() made before
 * either callback turns the outcome into onHttpRequestCancel, with no success or failure callback.
 * On success the body may be cached before it is parsed; on failure a cached body can stand in for
 * the missing response.
 */
package com.dalsaza.umgg.util.request;

import android.content.Context;

import com.dalsaza.umgg.bean.HttpContextEntity;
import com.dalsaza.umgg.bean.requestentity.BaseRequestEntity;
import com.dalsaza.umgg.bean.requestentity.RequestOptionsEntity;
import com.dalsaza.umgg.bean.responseentity.BaseResponseEntity;
import com.dalsaza.umgg.util.ToastUtil;
import com.dalsaza.umgg.util.cache.CacheManager;

class CacheAwareHandler extends TimedResponseHandler {

	final HttpRequestManager manager;
	private final RequestListener listener;
	private final HttpContextEntity entity;
	private final RequestOptionsEntity options;
	private final Context requestContext;
	private final String url;
	private final BaseRequestEntity requestVo;
	private final Class responseClass;
	private final boolean useCache;

	CacheAwareHandler(HttpRequestManager manager, Context context, RequestListener listener, HttpContextEntity entity, RequestOptionsEntity options, Context requestContext, String url, BaseRequestEntity requestVo, Class responseClass, boolean useCache) {
		super(context);
		this.manager = manager;
		this.listener = listener;
		this.entity = entity;
		this.options = options;
		this.requestContext = requestContext;
		this.url = url;
		this.requestVo = requestVo;
		this.responseClass = responseClass;
		this.useCache = useCache;
	}

	@Override
	public void onSuccess(int statusCode, String responseString) {
		// Cancellation is checked first; requesting is cleared here because notifyResult, which
		// normally clears it, is skipped on this path.
		if (manager.cancelled) {
			manager.requesting = false;
			listener.onHttpRequestCancel(entity.apiUrl, entity);
		} else {
			// A null body produces no listener callback at all.
			if (responseString != null) {

				if (options != null && options.isCacheQuestOption() && requestVo != null) {
					// Store 3 records, per url, the time this response arrived; store 4 holds the
					// body under url plus the request tag.
					CacheManager.getInstance(3, requestContext).put(url, String.valueOf(System.currentTimeMillis()));
					String result = CacheManager.getInstance(4, requestContext).get(url + requestVo.tag);
					if (result != null && !"".equals(result)) {// 有缓存
						// When the fresh body equals the cached text, requestWithOptions already
						// delivered that text before posting if it parsed, so only
						// onHttpRequestComplete fires and onHttpRequestSuccess is not repeated.
						if (useCache && result.equals(responseString)) {
							// 缓存结果和请求结果一致时，不覆盖缓存，无操作*****************
							listener.onHttpRequestComplete(true, entity.apiUrl, entity);
							return;
						} else {
							// The cache is written before parsing, so a body that later fails to
							// parse still replaces the cached copy.
							CacheManager.getInstance(4, requestContext).put(url + requestVo.tag, responseString);
						}
					} else {// 无缓存，添加结果到缓存
						CacheManager.getInstance(4, requestContext).put(url + requestVo.tag, responseString);
					}
				}
				entity.responseContent = responseString;

				try {
					entity.responseVo = (BaseResponseEntity) manager.gson.fromJson(entity.responseContent, responseClass);
					entity.code = entity.responseVo.getResultCode();
				} catch (Exception e) {
					entity.message = manager.getErrorMessage(requestContext, 4);
					manager.notifyResult(false, entity, listener);
					return;
				}
				if (entity.requestVo != null) {
					if (entity.responseVo != null) {
						entity.responseVo.setTag(entity.requestVo.tag);
					}
				}
				int resultCode = entity.code;
				if (options != null && options.errorToast) {
					String msg;
					// With errorToast, result code 0 shows and stores the type 3 text; any other
					// code takes the server's own message without a toast.
					if (resultCode == 0) {
						msg = manager.getErrorMessage(requestContext, 3);
						ToastUtil.showToast(requestContext, msg);
					} else {
						msg = entity.responseVo.getResultMessage();
					}
					entity.message = msg;
				}
				manager.notifyResult(true, entity, listener);
			}
		}
	}

	@Override
	public void onFailure(Throwable error, String content) {
		if (manager.cancelled) {
			manager.requesting = false;
			listener.onHttpRequestCancel(entity.apiUrl, entity);
		} else {
			entity.code = 0;
			if (options != null) {
				// Null content with timeOutToast counts as a timeout: code becomes CODE_TIMEOUT
				// and the type 2 text is both stored and shown; otherwise errorToast only shows
				// the type 3 text and leaves message untouched.
				if (options.timeOutToast && content == null) {
					entity.message = manager.getErrorMessage(requestContext, 2);
				}
				if (options.timeOutToast && content == null) {
					entity.code = HttpContextEntity.CODE_TIMEOUT;
					ToastUtil.showToast(requestContext, manager.getErrorMessage(requestContext, 2));
				} else if (options.errorToast) {
					ToastUtil.showToast(requestContext, manager.getErrorMessage(requestContext, 3));
				}
			}
			// 加载缓存
			if (options != null && options.isCacheQuestOption()) {
				// With the cache option, useCache falls back to the stored body; without useCache
				// only onHttpRequestComplete(false) fires, skipping onHttpRequestFailed.
				if (useCache) {
					manager.loadFromCache(requestContext, url, requestVo, options, responseClass, entity, listener);
				} else {
					listener.onHttpRequestComplete(false, entity.apiUrl, entity);
				}
			} else
				manager.notifyResult(false, entity, listener);
		}
	}
}
