/*
 * Adds a custom entry that sends several images and text to the app with package com.qzone through
 * an explicit ACTION_SEND_MULTIPLE intent, rather than through the SDK share content.
 * setSharecontent only stores the entity. The click listener later reads it, turns its image URLs
 * into local files, starts the target activity and passes the resulting code to the post listener.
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

public class QZoneLocalPlatform extends SharePlatform {

	private CustomPlatform mQZoneLocalPlatForm = new CustomPlatform("QZone本地分享", R.drawable.icon_qqzone);
	/**
	 * This field is set by setSharecontent and read on tap, so setSharecontent must run before the
	 * entry is tapped.
	 */
	UMShareEntity shareEntity;
	public QZoneLocalPlatform(Activity mActivity,UMSocialService mController) {
		super(mActivity, mController);

		mQZoneLocalPlatForm.k = new SocializeListeners.OnSnsPlatformClickListener() {
			@Override
			public void onClick(Context context, SocializeEntity platform, SocializeListeners.SnsPostListener postListener) {
				int isShareSuccess = shareMultiplePictureToTimeLine(shareEntity);
				// Passes 201 when the activity started and -1 otherwise, tagged SHARE_MEDIA.QZONE.
				postListener.onComplete(SHARE_MEDIA.QZONE, isShareSuccess, platform);
			}
		};
		mController.b().a(mQZoneLocalPlatForm);
	}
	@Override
	public void setSharecontent(UMShareEntity shareEntity) {
		this.shareEntity = shareEntity;
	}
	final int shareMultiplePictureToTimeLine(UMShareEntity shareEntity) {
		// Stays -1 unless startActivity returns without throwing.
		int isShareSucess = -1;

		Intent intent = new Intent();
		intent.setComponent(new ComponentName("com.qzone",
				"com.qzonex.module.operation.ui.QZonePublishMoodActivity"));
		intent.setAction(Intent.ACTION_SEND_MULTIPLE);
		intent.setType("image/*");

		ArrayList<Uri> imageUris = new ArrayList<Uri>();
		File[] imageFiles= ShareUtils.changeURLToFile(mActivity, shareEntity.getImageUrlList());
		for (File f : imageFiles) {
			imageUris.add(Uri.fromFile(f));
		}

		intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);
		intent.putExtra(Intent.EXTRA_TEXT, shareEntity.getContent() + shareEntity.getContentUrl());
		intent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT
				| Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP
				| Intent.FLAG_GRANT_READ_URI_PERMISSION);


		try {
			mActivity.startActivity(intent);
			isShareSucess = 201;
		} catch (ActivityNotFoundException e) {
			// A missing target component raises ActivityNotFoundException, which shows a toast and
			// returns -1.
			Toast.makeText(mActivity, "您的手机没有安装QQ空间客户端", Toast.LENGTH_LONG).show();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return isShareSucess;
	}
}
