// Stand-in for the Umeng share SDK (not served by any registry): a platform defined by the app,
// whose click listener k does the sharing.
package com.umeng.socialize.bean;

import android.content.Context;

import com.umeng.socialize.controller.listener.SocializeListeners;

public class CustomPlatform extends f {
	/** Called when the platform is picked; the stand-in draws no icons, so the icon id is not kept. */
	public SocializeListeners.OnSnsPlatformClickListener k;

	public CustomPlatform(String name, int icon) {
		super(name, null);
	}

	/** Hands the pick to k, which reports to the listener itself; nothing happens without k. */
	@Override
	public void a(Context context, SocializeEntity entity, SocializeListeners.SnsPostListener listener) {
		if (k != null) {
			k.onClick(context, entity, listener);
		}
	}
}
