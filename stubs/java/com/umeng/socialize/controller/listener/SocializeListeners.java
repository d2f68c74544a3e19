// Stand-in for the Umeng share SDK (not served by any registry): the listeners of the share calls.
package com.umeng.socialize.controller.listener;

import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;

public class SocializeListeners {

	/** Hears a post: onStart, then onComplete with the platform, a status code and the entity. */
	public interface SnsPostListener {
		void onStart();

		void onComplete(SHARE_MEDIA platform, int eCode, SocializeEntity entity);
	}

	/** Called when a CustomPlatform is picked; it does the sharing and reports to postListener. */
	public interface OnSnsPlatformClickListener {
		void onClick(Context context, SocializeEntity entity, SnsPostListener postListener);
	}
}
