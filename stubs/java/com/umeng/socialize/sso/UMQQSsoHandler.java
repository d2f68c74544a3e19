// Stand-in for the Umeng share SDK (not served by any registry): the QQ handler. It records the
// app id and key, and e() adds QQ to the share panel.
package com.umeng.socialize.sso;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.bean.f;

public class UMQQSsoHandler {
	private final String appId;
	private final String appKey;

	/**
	 * Only kept; Umeng's handler passes the app id to Tencent's SDK.
	 */
	public UMQQSsoHandler(Activity activity, String appId, String appKey) {
		this.appId = appId;
		this.appKey = appKey;
	}

	/** Adds QQ to the share panel. */
	public void e() {
		SocializeConfig.getConfig().a(new f(SHARE_MEDIA.QQ.toString(), SHARE_MEDIA.QQ));
	}
}
