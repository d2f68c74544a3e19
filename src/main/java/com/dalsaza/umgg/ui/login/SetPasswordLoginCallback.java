/*
 * Handles the login reply after a password is set. On code 1 with a body, it stores the login data
 * and the mobile, opens FrameActivity and shows a toast chosen by registerType. On any other code
 * it toasts the reply's message if there is one.
 */
package com.dalsaza.umgg.ui.login;

import android.content.Intent;
import android.text.TextUtils;

import com.dalsaza.umgg.R;
import com.dalsaza.umgg.bean.HttpContextEntity;
import com.dalsaza.umgg.bean.responseentity.LoginResponse;
import com.dalsaza.umgg.ui.frame.FrameActivity;
import com.dalsaza.umgg.util.ToastUtil;
import com.dalsaza.umgg.util.request.HttpCallbackAdapter;

class SetPasswordLoginCallback extends HttpCallbackAdapter {

	final SetPasswordActivity activity;

	SetPasswordLoginCallback(SetPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onHttpRequestSuccess(String tag, HttpContextEntity entity) {
		if (entity.code == 1) {
			LoginResponse loginResponse = (LoginResponse) entity.responseVo;
			// A code of 1 with a null body does nothing at all.
			if (loginResponse != null) {
				// The mobile saved is the number typed on this screen, not one taken from the
				// reply.
				loginResponse.setMobile(activity.phoneNumber);
				LoginHelper.saveLoginResponse(activity, loginResponse);
				LoginHelper.saveLoginMobile(activity, loginResponse.getMobile());
				Intent intent = new Intent(activity, FrameActivity.class);
				// With CLEAR_TOP, if FrameActivity is already in the task, the activities above it
				// are finished.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.putExtra("stype_code", "shop");
				activity.startActivity(intent);
				// Any other registerType opens the screen with no toast.
				if ("xm_first_register".equals(activity.registerType)) {
					ToastUtil.showToast(activity, activity.getString(R.string.register_success));
				} else if ("xm_forget_password".equals(activity.registerType)) {
					ToastUtil.showToast(activity, activity.getString(R.string.reset_success));
				}
			}
		} else {
			if (!TextUtils.isEmpty(entity.message)) {
				ToastUtil.showToast(activity, entity.message);
			}
		}
	}

	/**
	 * A failed request is ignored: there is no toast and no navigation.
	 */
	@Override
	public void onHttpRequestFailed(String tag, HttpContextEntity entity) {
	}
}
