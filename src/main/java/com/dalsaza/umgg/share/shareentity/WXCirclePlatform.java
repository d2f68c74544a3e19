/*
 * Sets up SHARE_MEDIA.WEIXIN_CIRCLE with a UMWXHandler built from WXAPPID and a CircleShareContent
 * that the base setSharecontent fills.
 */
package com.dalsaza.umgg.share.shareentity;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;

/**
 * Description:朋友圈平台
 */
public class WXCirclePlatform extends SharePlatform {

	public WXCirclePlatform(Activity mActivity, UMSocialService mController) {
		super(mActivity, mController);
		mTag = SHARE_MEDIA.WEIXIN_CIRCLE;
		// 支持微信朋友圈
		UMWXHandler mWeiXinCircleHandler = new UMWXHandler(mActivity,
				UMShareConstant.WXAPPID);
		// This d(true) call is the only difference from the handler setup in WXPlatform.
		mWeiXinCircleHandler.d(true);
		mWeiXinCircleHandler.e();
		mShareContent = new CircleShareContent();
	}

}
