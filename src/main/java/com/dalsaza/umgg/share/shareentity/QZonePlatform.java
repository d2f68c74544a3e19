/*
 * Sets up the QZone share target with tag SHARE_MEDIA.QZONE, a QZoneSsoHandler built from the same
 * QQ id and key that QQPlatform uses, and a QZoneShareContent filled by the base setSharecontent.
 */
package com.dalsaza.umgg.share.shareentity;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.QZoneShareContent;
import com.umeng.socialize.sso.QZoneSsoHandler;

public class QZonePlatform extends SharePlatform {

	public QZonePlatform(Activity mActivity, UMSocialService mController) {
		super(mActivity, mController);
		mTag = SHARE_MEDIA.QZONE;
		QZoneSsoHandler mQZoneSsoHandler = new QZoneSsoHandler(mActivity, UMShareConstant.QQAPPID, UMShareConstant.QQAPPKEY);
		mQZoneSsoHandler.e();
		mShareContent = new QZoneShareContent();
	}

}
