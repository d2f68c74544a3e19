/*
 * Base for the share targets. It holds the activity and the SDK controller, and subclasses set
 * mTag and, where the SDK shares for them, mShareContent.
 */
package com.dalsaza.umgg.share.shareentity;

import android.app.Activity;

import com.dalsaza.umgg.util.AppConstants;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.BaseShareContent;

public abstract class SharePlatform {
	protected BaseShareContent mShareContent;
	protected SHARE_MEDIA mTag;
	protected Activity mActivity;
	protected UMSocialService mController;

	public SharePlatform(Activity mActivity, UMSocialService mController) {
		this.mActivity = mActivity;
		this.mController = mController;
	}

	public void setSharecontent(UMShareEntity entity) {
		// Subclasses that leave mShareContent null, such as TencentPlatform, get no content from
		// this method.
		if (mShareContent != null) {
			mShareContent.b(entity.getTitle());
			mShareContent.c(entity.getContentUrl());
			
			// In debug builds the content object's j() value is appended to the text.
			if(AppConstants.isDebugEnabled()){
				mShareContent.e(entity.getContent() + mShareContent.j());
			}else{
				mShareContent.e(entity.getContent());
			}
			mShareContent.a(entity.getImage());
			mController.a(mShareContent);
		}
	}

	
	public SHARE_MEDIA getTag() {
		return mTag;
	}
}
