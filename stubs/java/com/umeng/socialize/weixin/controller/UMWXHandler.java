// Stand-in for the Umeng share SDK (not served by any registry): the WeChat handler. It records
// the app id, and e() adds WeChat friends, or WeChat Moments after d(true), to the share panel.
package com.umeng.socialize.weixin.controller;

import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.bean.f;

public class UMWXHandler {
	private final String appId;
	private SHARE_MEDIA platform = SHARE_MEDIA.WEIXIN;

	/**
	 * The app id is only kept; Umeng's handler registers it with the WeChat SDK.
	 */
	public UMWXHandler(Context context, String appId) {
		this.appId = appId;
	}

	/** true: the handler is for WeChat Moments instead of WeChat friends. */
	public void d(boolean circle) {
		platform = circle ? SHARE_MEDIA.WEIXIN_CIRCLE : SHARE_MEDIA.WEIXIN;
	}

	/** Adds the handler's platform to the share panel. */
	public void e() {
		SocializeConfig.getConfig().a(new f(platform.toString(), platform));
	}
}
