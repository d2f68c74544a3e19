/*
 * Sets up the SDK SMS target with its own SmsShareContent and leaves the base mShareContent null,
 * so only this override fills content.
 */
package com.dalsaza.umgg.share.shareentity;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.SmsShareContent;
import com.umeng.socialize.sso.SmsHandler;

public class SmsPlatform extends SharePlatform {
	private SmsShareContent smsShareContent;
	public SmsPlatform(Activity mActivity, UMSocialService mController) {
		super(mActivity, mController);
		mTag = SHARE_MEDIA.SMS;
		SmsHandler mSmsHandler = new SmsHandler();
		mSmsHandler.e();
		smsShareContent = new SmsShareContent();
	}

	@Override
	public void setSharecontent(UMShareEntity entity) {
		smsShareContent.e(entity.getContentSms() + entity.getContentUrl());
		mController.a(smsShareContent);
	}
}
