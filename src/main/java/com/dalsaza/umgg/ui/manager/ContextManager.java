/*
 * Lazily created singleton holding one Context; its three setters all store into the same field.
 */
package com.dalsaza.umgg.ui.manager;

import android.content.Context;

/**
 * 保存当前页面的上下文；页面销毁时置空
 */
public class ContextManager {

	private static ContextManager instance;

	private Context context;

	/**
	 * synchronized, so two first calls on different threads cannot create two instances.
	 */
	public static synchronized ContextManager getInstance() {
		if (instance == null) {
			instance = new ContextManager();
		}
		return instance;
	}

	public void setContext(Context context) {
		this.context = context;
	}

	public void setActivity(Context activity) {
		setContext(activity);
	}

	public void setCurrentActivity(Context activity) {
		setContext(activity);
	}
}
