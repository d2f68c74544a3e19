// Stand-in for the Umeng share SDK (not served by any registry): the entity that a post hands
// back to SocializeListeners.SnsPostListener.onComplete, with the content that was posted.
package com.umeng.socialize.bean;

import com.umeng.socialize.media.BaseShareContent;

public abstract class h {
	/** The descriptor of the service that posted. */
	public final String descriptor;
	/** The content set for the platform of the last post, or null if the app set none. */
	public BaseShareContent content;

	protected h(String descriptor) {
		this.descriptor = descriptor;
	}
}
