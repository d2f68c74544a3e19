/*
 * JavaScript bridge for CommonWebViewActivity: each string the page passes to notifyOnAndroid is
 * shown as a toast over the activity.
 */
package com.dalsaza.umgg.ui.frame;

import com.dalsaza.umgg.util.ToastUtil;

/**
 * 本地和js交互的接口
 */
class CommonWebViewJsInterface extends NotifyBridge {

	final CommonWebViewActivity activity;

	CommonWebViewJsInterface(CommonWebViewActivity activity) {

		this.activity = activity;
	}



	@Override
	public void notifyOnAndroid(String value) {
		ToastUtil.showToast(activity, value);
		
	}

}
