/*
 * Adds a custom entry that sends text and several images to the app with package com.sina.weibo
 * through an explicit ACTION_SEND_MULTIPLE intent, rather than through the SDK share content.
 * setSharecontent only keeps the entity. A tap turns its image URLs into local files, starts the
 * composer activity and reports 201 or -1 to the post listener, tagged SHARE_MEDIA.SINA.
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

public class SinaLocalPlatform extends SharePlatform {

	private CustomPlatform mSinaCircleLocalPlatForm = new CustomPlatform("SINA本地分享", R.drawable.icon_microblog);
	/**
	 * Read when the entry is tapped, so setSharecontent must run first.
	 */
	UMShareEntity shareEntity;
	public SinaLocalPlatform(Activity mActivity, UMSocialService mController) {
		super(mActivity, mController);

		mSinaCircleLocalPlatForm.k = new SocializeListeners.OnSnsPlatformClickListener() {
			@Override
			public void onClick(Context context, SocializeEntity platform, SocializeListeners.SnsPostListener postListener) {
				int isShareSuccess = shareMultiplePictureToTimeLine(shareEntity);
				postListener.onComplete(SHARE_MEDIA.SINA, isShareSuccess, platform);
			}
		};
		mController.b().a(mSinaCircleLocalPlatForm);
	}

	@Override
	public void setSharecontent(UMShareEntity shareEntity) {
		this.shareEntity = shareEntity;
	}

	final int shareMultiplePictureToTimeLine(UMShareEntity shareEntity) {
		int isShareSucess = -1;
		Intent intent = new Intent(Intent.ACTION_SEND);
		ComponentName comp = new ComponentName("com.sina.weibo",
				"com.sina.weibo.composerinde.ComposerDispatchActivity");
		intent.setComponent(comp);
		// This replaces the ACTION_SEND given to the constructor, so the intent goes out as
		// ACTION_SEND_MULTIPLE.
		intent.setAction(Intent.ACTION_SEND_MULTIPLE);
		intent.setType("image/*");
		intent.putExtra(Intent.EXTRA_TEXT, shareEntity.getContent() + shareEntity.getContentUrl());
		ArrayList<Uri> imageUris = new ArrayList<Uri>();
		File[] imageFiles= ShareUtils.changeURLToFile(mActivity, shareEntity.getImageUrlList());
		for (File f : imageFiles) {
			imageUris.add(Uri.fromFile(f));
		}
		intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);
		// setFlags replaces any earlier flags. FLAG_GRANT_READ_URI_PERMISSION grants read access
		// to the URIs that the intent carries.
		intent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT
				| Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP
				| Intent.FLAG_GRANT_READ_URI_PERMISSION);

		try {
			mActivity.startActivity(intent);
			isShareSucess = 201;
		} catch (ActivityNotFoundException e) {
			// ActivityNotFoundException means the explicit component is not installed. The user
			// gets a toast and the code stays -1.
			Toast.makeText(mActivity, "您的手机没有安装新浪微博客户端", Toast.LENGTH_LONG).show();
		} catch (Exception e) {
			// Any other failure is only logged, which also leaves -1.
			e.printStackTrace();
		}
		return isShareSucess;
	}
}
