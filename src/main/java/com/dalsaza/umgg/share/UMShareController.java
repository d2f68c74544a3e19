/*
 * Wraps the Umeng social SDK for ShareView. The constructor obtains the service, stores it in a
 * static field, and registers platforms from two string-array resources through ShareFactory.
 * setShareEntity converts a ShareEntity into a UMShareEntity and hands it to the factory as share
 * content. share then starts a platform, and a single post listener reports the result through
 * toasts and the ReturnBack. Because mController is static, each new controller replaces the
 * service that getPlatform reads for every instance.
 */
package com.dalsaza.umgg.share;

import android.app.Activity;
import android.content.Context;

import com.dalsaza.umgg.R;
import com.dalsaza.umgg.bean.ShareEntity;
import com.dalsaza.umgg.share.shareentity.UMShareEntity;
import com.dalsaza.umgg.util.ToastUtil;
import com.umeng.socialize.bean.RequestType;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.f;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.common.m;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.e;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.UMImage;

import java.io.File;
import java.util.Map;

public class UMShareController {
	Activity mActivity;
	public static UMSocialService mController;
	ShareFactory mShareFactory = new ShareFactory();
	ShareView.ReturnBack mReturnBack;
	private UMShareController instance;

	/**
	 * The context must be an Activity, or this cast throws ClassCastException.
	 */
	public UMShareController(Context context) {
		mActivity = (Activity) context;
		m.u = "YOUR_UMENG_APP_KEY";
		mController = e.a("com.umeng.share", RequestType.SOCIAL);
		setPlateform();
	}

	public UMShareController getInstance(Activity context) {
		if (instance == null) {
			instance = new UMShareController(context);
		}
		return instance;
	}

	/**
	 * 设置可以分享的平台
	 */
	private void setPlateform() {
		// Platforms are added first and removed second, both against the same service, using names
		// from the two resource arrays.
		String addPlatforms [] = mActivity.getResources().getStringArray(R.array.addPlatforms);
		mShareFactory.addPlatform(addPlatforms, mActivity, mController);
		
		String removePlatforms [] = mActivity.getResources().getStringArray(R.array.removePlatforms);
		mShareFactory.removePlatform(removePlatforms, mController);
		
		
	}

	/**
	 * 打开分享平台
	 */
	public void openShare() {
		// Opens only when the factory reports at least one platform; otherwise a toast says none
		// were set.
		if (mShareFactory.getPlatformCount() != 0)
			mController.a(mActivity, false);
		else
			ToastUtil.showToast(mActivity, "没有设置任何分享平台");
	}

	/**
	 * 获得分享平台
	 * 
	 * @return
	 */
	public static Map<String, f> getPlatform() {
		// Reads from the static service, so it works only after some controller has been
		// constructed. ShareView looks entries up by its platform names.
		return mController.b().c();
	}

	/**
	 * 设置要分享的内容
	 * @param shareEntity
	 * @return
	 */
	public UMShareController setShareEntity(ShareEntity shareEntity) {
		// 设置友盟分享实体类
		UMShareEntity umShareEntity = new UMShareEntity();
		umShareEntity.setTitle(shareEntity.getShareTitle());
		umShareEntity.setContent(shareEntity.getShareContent());
		umShareEntity.setImage(getUmImage(shareEntity));
		umShareEntity.setContentUrl(shareEntity.getShareTargetUrl());
		umShareEntity.setContentSms(shareEntity.getSmsContent());
		umShareEntity.setContentCopy(shareEntity.getCopyContent());
		umShareEntity.setFiles(shareEntity.getImageFiles());
		umShareEntity.setImageUrlList(shareEntity.getImageListUrl());
		// The content goes to the factory at once, and this is returned so calls can be chained.
		setShareContent(umShareEntity);
		return this;
	}

	/**
	 * Chooses the source by imageType: "url", "file" (first entry of the file list), "bitmap",
	 * "byte" or "id". Any other value, including null, leaves the image null.
	 */
	private UMImage getUmImage(ShareEntity shareEntity) {
		UMImage image = null;
		String imageType = shareEntity.getImageType();
		if ("url".equals(imageType)) {
			image = new UMImage(mActivity, shareEntity.getImageUrl());
		} else if ("file".equals(imageType)) {
			image = new UMImage(mActivity, (File) shareEntity.getImageFiles().get(0));
		} else if ("bitmap".equals(imageType)) {
			image = new UMImage(mActivity, shareEntity.getImageBitmap());
		} else if ("byte".equals(imageType)) {
			image = new UMImage(mActivity, shareEntity.getImageByte());
		} else if ("id".equals(imageType)) {
			image = new UMImage(mActivity, shareEntity.getImageID());
		}
		return image;
	}

	/**
	 * 执行分享
	 * 
	 * @param platform
	 *            分享平台
	 * @param localShare
	 *            是否本地分享
	 */
	public void share(f platform, boolean localShare) {
		// Local entries call the platform object itself; others go through the service using the
		// platform's field j. Both paths report to the same listener.
		if (localShare)
			platform.a(mActivity, null, listener);
		else {
			mController.b().o();
			mController.a(mActivity, platform.j, listener);
		}

	}

	private void setShareContent(UMShareEntity util) {
		mShareFactory.setShareContent(util);
	}

	private SocializeListeners.SnsPostListener listener = new SocializeListeners.SnsPostListener() {

		@Override
		public void onStart() {
		}

		@Override
		public void onComplete(SHARE_MEDIA platform, int eCode, SocializeEntity entity) {
			// Codes 200 and 201 both count as success and call ReturnBack, but only 200 shows the
			// success toast. Code 40000 ends with no toast, and every other code shows the failure
			// toast.
			if (eCode == 200 || eCode == 201) {
				if (mReturnBack != null) {
					mReturnBack.returnBackSuccess();
				}
				if (eCode == 200) {
					ToastUtil.showToast(mActivity, "分享成功");
				}
			} else {
				if (eCode != 40000)
					ToastUtil.showToast(mActivity, "分享失败 ");
			}
		}
	};

	public void setReturnBack(ShareView.ReturnBack returnBack) {
		this.mReturnBack = returnBack;
	}

}
