// Stand-in for the Umeng share SDK (not served by any registry): one platform of the share panel,
// as listed by SocializeConfig.c().
package com.umeng.socialize.bean;

import android.content.Context;

import com.umeng.socialize.controller.listener.SocializeListeners;

public class f {
	/** The name it is listed under. */
	final String name;
	/** The platform it posts to; null for a CustomPlatform. */
	public SHARE_MEDIA j;

	public f(String name, SHARE_MEDIA media) {
		this.name = name;
		this.j = media;
	}

	/** Posts to this platform: the listener hears onStart, then onComplete with 200 and the entity. */
	public void a(Context context, SocializeEntity entity, SocializeListeners.SnsPostListener listener) {
		listener.onStart();
		listener.onComplete(j, 200, entity);
	}
}
