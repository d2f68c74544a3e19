/*
 * Handles the response of an upload posted by HttpRequestManager, parsing the body with the
 * manager's Gson and reporting through notifyResult, with no caching or toasts. Like the
 * cache-aware handler, it checks the manager's shared cancelled flag first and turns a cancelled
 * call into onHttpRequestCancel.
 */
package com.dalsaza.umgg.util.request;

import android.content.Context;

import com.dalsaza.umgg.bean.HttpContextEntity;
import com.dalsaza.umgg.bean.responseentity.BaseResponseEntity;

class SimpleResponseHandler extends TimedResponseHandler {

	final HttpRequestManager manager;
	private final RequestListener listener;
	private final HttpContextEntity entity;
	private final Class responseClass;
	private final Context requestContext;

	SimpleResponseHandler(HttpRequestManager manager, Context context, RequestListener listener, HttpContextEntity entity, Class responseClass, Context requestContext) {
		super(context);
		this.manager = manager;
		this.listener = listener;
		this.entity = entity;
		this.responseClass = responseClass;
		this.requestContext = requestContext;
	}

	@Override
	public void onSuccess(int statusCode, String responseString) {
		if (manager.cancelled) {
			manager.requesting = false;
			listener.onHttpRequestCancel(entity.apiUrl, entity);
		} else {
			entity.responseContent = responseString;
			// A null body makes Gson return null, so getResultCode throws and the call ends as a
			// failure with the type 4 message.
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
			manager.notifyResult(true, entity, listener);
		}
	}

	@Override
	public void onFailure(Throwable error, String content) {
		if (manager.cancelled) {
			manager.requesting = false;
			listener.onHttpRequestCancel(entity.apiUrl, entity);
		} else {
			// Failure sets code 0 and leaves message as it was.
			entity.code = 0;
			manager.notifyResult(false, entity, listener);
		}
	}

}
