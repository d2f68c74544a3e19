// Stand-in for the Umeng share SDK (not served by any registry): the QZone handler. It records the
// app id and key, and e() adds QZone to the share panel.
package com.umeng.socialize.sso;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.bean.f;

public class QZoneSsoHandler {
	private final String appId;
	private final String appKey;

	/**
	 * Only kept; Umeng's handler passes the app id to Tencent's SDK.
	 */
	public QZoneSsoHandler(Activity activity, String appId, String appKey) {
		this.appId = appId;
		this.appKey = appKey;
	}

	/** Adds QZone to the share panel. */
	public void e() {
		SocializeConfig.getConfig().a(new f(SHARE_MEDIA.QZONE.toString(), SHARE_MEDIA.QZONE));
	}
}
