// Stand-in for the Umeng share SDK (not served by any registry): the platforms a share can go to.
package com.umeng.socialize.bean;

/**
 * Only these seven platforms exist here, a small part of the real enum.
 */
public enum SHARE_MEDIA {
	SINA("sina"), TENCENT("tencent"), QZONE("qzone"), QQ("qq"), WEIXIN("weixin"), WEIXIN_CIRCLE("weixin_circle"), SMS("sms");

	private final String keyword;

	SHARE_MEDIA(String keyword) {
		this.keyword = keyword;
	}

	/** The platform's name, under which SocializeConfig lists it (e.g. "weixin_circle"). */
	@Override
	public String toString() {
		return keyword;
	}
}
