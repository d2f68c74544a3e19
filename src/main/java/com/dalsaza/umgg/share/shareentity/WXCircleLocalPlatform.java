/*
 * Adds a custom entry that posts several images with a caption to the timeline screen of the app
 * with package com.tencent.mm, through an explicit ACTION_SEND_MULTIPLE intent. setSharecontent
 * only keeps the entity. A tap turns the image URLs into local files, starts the activity and
 * reports 201 or -1 to the post listener as SHARE_MEDIA.WEIXIN_CIRCLE.
 */
package com.dalsaza.umgg.share.shareentity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.dalsaza.umgg.R;
import com.dalsaza.umgg.share.ShareUtils;
import com.umeng.socialize.bean.CustomPlatform;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;

import java.io.File;
import java.util.ArrayList;

public class WXCircleLocalPlatform extends SharePlatform {

	private CustomPlatform mWXCircleLocalPlatForm = new CustomPlatform("WX本地分享", R.drawable.icon_circleoffriends);
	/**
	 * Read on tap, so setSharecontent must be called before the entry is used.
	 */
	UMShareEntity shareEntity;
	public WXCircleLocalPlatform(Activity mActivity, UMSocialService mController) {
		super(mActivity, mController);

		mWXCircleLocalPlatForm.k = new SocializeListeners.OnSnsPlatformClickListener() {
			@Override
			public void onClick(Context context, SocializeEntity platform, SocializeListeners.SnsPostListener postListener) {
				int isShareSuccess = shareMultiplePictureToTimeLine(shareEntity);
				postListener.onComplete(SHARE_MEDIA.WEIXIN_CIRCLE, isShareSuccess, platform);
			}
		};
		mController.b().a(mWXCircleLocalPlatForm);
	}

	@Override
	public void setSharecontent(UMShareEntity shareEntity) {
		this.shareEntity = shareEntity;
	}

	final int shareMultiplePictureToTimeLine(UMShareEntity shareEntity) {
		int isShareSucess = -1;

		Intent intent = new Intent();
		intent.setComponent(new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI"));
		intent.setAction(Intent.ACTION_SEND_MULTIPLE);
		intent.setType("image/*");

		ArrayList<Uri> imageUris = new ArrayList<Uri>(); 
		File[] imageFiles= ShareUtils.changeURLToFile(mActivity, shareEntity.getImageUrlList());
		for (File f : imageFiles) {
			imageUris.add(Uri.fromFile(f));
		}

		intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);
		// The caption goes under the extra key Kdescription rather than EXTRA_TEXT, with content
		// and link joined with no separator.
		intent.putExtra("Kdescription",shareEntity.getContent()+shareEntity.getContentUrl());
		intent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT
				| Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP
				| Intent.FLAG_GRANT_READ_URI_PERMISSION);

		try {
			mActivity.startActivity(intent);
			isShareSucess = 201;
		} catch (ActivityNotFoundException e) {
			// A missing target app shows a toast and leaves -1.
			Toast.makeText(mActivity, "您的手机没有安装微信客户端", Toast.LENGTH_LONG).show();
		} catch (Exception e) {
			// Other failures are printed and also return -1.
			e.printStackTrace();
		}
		return isShareSucess;
	}
}
