/*
 * Adds a custom SMS entry whose tap opens the system messaging composer with the text from the
 * last setSharecontent call as the body.
 */
package com.dalsaza.umgg.share.shareentity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.dalsaza.umgg.R;
import com.umeng.socialize.bean.CustomPlatform;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;

public class SmsLocalPlatform extends SharePlatform {

	private CustomPlatform mSmsPlatform = new CustomPlatform("短信分享", R.drawable.icon_message);
	/**
	 * This field is static, so the latest setSharecontent call from any instance sets the body
	 * that every instance sends. It is empty until then.
	 */
	static String content = "";
	public SmsLocalPlatform(Activity mActivity, UMSocialService mController) {
		super(mActivity, mController);
		mSmsPlatform.k = new SocializeListeners.OnSnsPlatformClickListener() {

			@Override
			public void onClick(Context context, SocializeEntity platform, SocializeListeners.SnsPostListener postListener) {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setType("vnd.android-dir/mms-sms");
				intent.putExtra("sms_body", content);
				// Needed because the activity is started from the application context rather than
				// from an Activity.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				mActivity.getApplicationContext().startActivity(intent);
				// Reports 201 right after startActivity, without waiting for the message to be
				// sent.
				postListener.onComplete(SHARE_MEDIA.SMS, 201, platform);
			}
		};
		mController.b().a(mSmsPlatform);
	}

	@Override
	public void setSharecontent(UMShareEntity entity) {
		content = entity.getContentSms();
	}
}
