/*
 * Sets up SHARE_MEDIA.WEIXIN with a UMWXHandler built from WXAPPID and a WeiXinShareContent that
 * the base setSharecontent fills. It uses the same app id as WXCirclePlatform.
 */
package com.dalsaza.umgg.share.shareentity;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

public class WXPlatform extends SharePlatform {

	public WXPlatform(Activity mActivity, UMSocialService mController) {
		super(mActivity, mController);
		mTag = SHARE_MEDIA.WEIXIN;
		// 设置微信好友分享账号
		UMWXHandler mWeiXinSsoHandler = new UMWXHandler(mActivity,
				 UMShareConstant.WXAPPID);
		mWeiXinSsoHandler.e();
		mShareContent = new WeiXinShareContent();
	}

}
