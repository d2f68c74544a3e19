// Stand-in for the Umeng share SDK (not served by any registry): the SMS handler; e() adds SMS to
// the share panel.
package com.umeng.socialize.sso;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.bean.f;

public class SmsHandler {

	/** Adds SMS to the share panel. */
	public void e() {
		SocializeConfig.getConfig().a(new f(SHARE_MEDIA.SMS.toString(), SHARE_MEDIA.SMS));
	}
}
