// Stand-in for the Umeng share SDK (not served by any registry): the entity of one share service,
// which a post hands back to SocializeListeners.SnsPostListener.onComplete with the content that
// was posted.
package com.umeng.socialize.bean;

import com.umeng.socialize.media.BaseShareContent;

public class SocializeEntity {
	/** The descriptor of the service that posted. */
	public final String descriptor;
	/** The content set for the platform of the last post, or null if the app set none. */
	public BaseShareContent content;

	public SocializeEntity(String descriptor) {
		this.descriptor = descriptor;
	}
}
