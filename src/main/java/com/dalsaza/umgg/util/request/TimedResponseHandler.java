/*
 * Base response handler for this package that records, in onStart, the wall-clock time the request
 * began, and can hold the RequestParams that were sent.
 */
package com.dalsaza.umgg.util.request;

import android.content.Context;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

public class TimedResponseHandler extends AsyncHttpResponseHandler {

	private Context context;
	private RequestParams params;
	/**
	 * Stays 0 until onStart() runs, then holds the wall-clock time in milliseconds at which it ran.
	 */
	private long startTime = 0;

	public TimedResponseHandler(Context context) {
		super();
		this.context = context;
	}

	/**
	 * This constructor stores the params but leaves context null; getParams returns null for
	 * handlers built with the other constructor.
	 */
	public TimedResponseHandler(Context context, RequestParams requestParams) {
		super();
		this.params = requestParams;
	}

	@Override
	public void onStart() {
		super.onStart();
		startTime = System.currentTimeMillis();
	}

	@Override
	public void onFinish() {
		super.onFinish();
	}

	public RequestParams getParams() {
		return params;
	}

}
