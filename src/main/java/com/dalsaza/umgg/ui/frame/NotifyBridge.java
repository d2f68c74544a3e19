/*
 * Abstract base for the web views' JavaScript bridges, each of which receives a string from the
 * page through notifyOnAndroid.
 */
package com.dalsaza.umgg.ui.frame;

import android.webkit.JavascriptInterface;

/**
 * 本地和js交互的接口
 */
public abstract class NotifyBridge {

	@JavascriptInterface
	public abstract void notifyOnAndroid(String value);

}
