/*
 * Adds a custom copy entry whose tap puts the text from the last setSharecontent call on the
 * system clipboard as plain text. The text sits in a static field, so every instance shares it.
 */
package com.dalsaza.umgg.share.shareentity;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.dalsaza.umgg.R;
import com.dalsaza.umgg.util.ToastUtil;
import com.umeng.socialize.bean.CustomPlatform;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;

public class CopyPlatform extends SharePlatform{

	private CustomPlatform mCopyPlatform = new CustomPlatform("复制", R.drawable.icon_copylink);
	/**
	 * This field is static, so a later setSharecontent call on any instance replaces the text that
	 * every instance copies. It starts empty, so a tap before any call copies an empty string.
	 */
	static String content = "";
	public CopyPlatform(Activity mActivity, UMSocialService mController) {
		super(mActivity, mController);
		mCopyPlatform.k = new SocializeListeners.OnSnsPlatformClickListener() {
			
			@Override
			public void onClick(Context context, SocializeEntity platform, SocializeListeners.SnsPostListener postListener) {
				// The toast shows before the clipboard write, whatever the write's outcome.
				ToastUtil.showToast(context,"复制成功");

				//获取剪贴板管理器：
				ClipboardManager cm = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
				// 创建普通字符型ClipData
				ClipData mClipData = ClipData.newPlainText("simple text", content);
				// 将ClipData内容放到系统剪贴板里。
				cm.setPrimaryClip(mClipData);
				// Every tap reports completion with SHARE_MEDIA.SMS and code 201.
				postListener.onComplete(SHARE_MEDIA.SMS, 201, platform);
			}
		};
		mController.b().a(mCopyPlatform);
	}

	@Override
	public void setSharecontent(UMShareEntity entity) {
		content = entity.getContentCopy();
	}

}
