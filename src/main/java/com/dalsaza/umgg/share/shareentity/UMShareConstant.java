/*
 * App keys and ids read by the platform constructors. QQPlatform and QZonePlatform both use the QQ
 * pair.
 */
package com.dalsaza.umgg.share.shareentity;

public interface UMShareConstant {
	// 友盟key
	public static final String UMKEY = "YOUR_UMENG_APP_KEY";
	// 微信appid
	public static final String WXAPPID = "YOUR_WX_APP_ID";

	public static final String QQAPPID = "YOUR_QQ_APP_ID";
	public static final String QQAPPKEY = "YOUR_QQ_APP_KEY";
}
