package com.dalsaza.umgg.util.request;

import android.content.Context;

import com.loopj.android.http.e;
import com.loopj.android.http.j;

public class TimedResponseHandler extends e {

	private Context context;
	private j params;
	/**
	 * Stays 0 until a() runs, then holds the wall-clock time in milliseconds at which it ran.
	 */
	private long startTime = 0;

	public TimedResponseHandler(Context context) {
		super();
		this.context = context;
	}

	public TimedResponseHandler(Context context, j requestParams) {
		super();
		this.params = requestParams;
	}

	@Override
	public void a() {
		super.a();
		startTime = System.currentTimeMillis();
	}

	@Override
	public void b() {
		super.b();
	}

	public j getParams() {
		return params;
	}

}
