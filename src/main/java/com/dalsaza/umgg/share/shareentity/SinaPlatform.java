/*
 * Sets up the Sina share target with tag SHARE_MEDIA.SINA and a SinaShareContent for the base
 * setSharecontent. Unlike the QQ targets, it builds no SSO handler.
 */
package com.dalsaza.umgg.share.shareentity;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.SinaShareContent;

public class SinaPlatform extends SharePlatform {
	public SinaPlatform(Activity mActivity, UMSocialService mController) {
		super(mActivity, mController);
		mTag = SHARE_MEDIA.SINA;
		mShareContent = new SinaShareContent();
	}
}
