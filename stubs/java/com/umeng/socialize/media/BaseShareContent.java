// Stand-in for the Umeng share SDK (not served by any registry): the content of a share to one
// platform (title, target URL, text and image), kept by UMSocialService for that platform.
package com.umeng.socialize.media;

import com.umeng.socialize.bean.SHARE_MEDIA;

public abstract class BaseShareContent {
	private final SHARE_MEDIA platform;
	private String title;
	private String targetUrl;
	private String text;
	private UMImage image;

	protected BaseShareContent(SHARE_MEDIA platform) {
		this.platform = platform;
	}

	/** The platform this content is for. */
	public SHARE_MEDIA getTargetPlatform() {
		return platform;
	}

	/** Sets the title. */
	public void b(String title) {
		this.title = title;
	}

	/** Sets the target URL. */
	public void c(String targetUrl) {
		this.targetUrl = targetUrl;
	}

	/** Sets the text. */
	public void e(String text) {
		this.text = text;
	}

	/** The target URL, or "" when none is set. */
	public String j() {
		return targetUrl == null ? "" : targetUrl;
	}

	/** Sets the image; null means no image. */
	public void a(UMImage image) {
		this.image = image;
	}
}
