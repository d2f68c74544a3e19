/*
 * Handles the reply to a verification-code request for SetPasswordActivity. On success it shows a
 * confirmation toast and stores the returned code in activity.verifyCode; otherwise it shows the
 * server's message.
 */
package com.dalsaza.umgg.ui.login;

import android.text.TextUtils;

import com.dalsaza.umgg.R;
import com.dalsaza.umgg.bean.HttpContextEntity;
import com.dalsaza.umgg.bean.responseentity.VerifyCodeResponse;
import com.dalsaza.umgg.util.ToastUtil;
import com.dalsaza.umgg.util.request.HttpCallbackAdapter;

class SendCodeCallback extends HttpCallbackAdapter {

	final SetPasswordActivity activity;

	SendCodeCallback(SetPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onHttpRequestSuccess(String tag, HttpContextEntity entity) {
		// Only code 1 counts as success, and with a null body nothing changes. Any other code goes
		// to the message toast, which is skipped when the message is null or empty.
		if (entity.code == 1) {
			VerifyCodeResponse responseVo = (VerifyCodeResponse) entity.responseVo;
			if (responseVo != null) {
				ToastUtil.showToast(activity, activity.getString(R.string.vcode_send));
				activity.verifyCode = responseVo.getvCode();
			}
		} else {
			if (!TextUtils.isEmpty(entity.message)) {
				ToastUtil.showToast(activity, entity.message);
			}
		}
	}

	@Override
	public void onHttpRequestFailed(String tag, HttpContextEntity entity) {
	}
}
