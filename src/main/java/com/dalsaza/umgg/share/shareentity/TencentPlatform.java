/*
 * Only sets tag SHARE_MEDIA.TENCENT. Because mShareContent stays null, the inherited
 * setSharecontent does nothing.
 */
package com.dalsaza.umgg.share.shareentity;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMSocialService;

public class TencentPlatform extends SharePlatform{

	public TencentPlatform(Activity mActivity, UMSocialService mController) {
		super(mActivity, mController);
		mTag = SHARE_MEDIA.TENCENT;
	}

	
}
