/*
 * Sets up the QQ share target with tag SHARE_MEDIA.QQ, an SSO handler built from the QQ app id and
 * key, and a QQShareContent that the base setSharecontent fills.
 */
package com.dalsaza.umgg.share.shareentity;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.QQShareContent;
import com.umeng.socialize.sso.UMQQSsoHandler;

public class QQPlatform extends SharePlatform {

	public QQPlatform(Activity mActivity, UMSocialService mController) {
		super(mActivity, mController);
		mTag = SHARE_MEDIA.QQ;
		UMQQSsoHandler qqSsoHandler = new UMQQSsoHandler(mActivity, UMShareConstant.QQAPPID, UMShareConstant.QQAPPKEY);
		qqSsoHandler.e();
		mShareContent = new QQShareContent();
	}
}
