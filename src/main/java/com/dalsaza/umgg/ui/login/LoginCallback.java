/*
 * Handles the reply to LoginActivity's password login. A server code other than 1 shows the
 * server's message. Code 1 with a response body saves the session and the mobile through
 * LoginHelper and closes the login screen. A transport failure does nothing and leaves the screen
 * as it was.
 */
package com.dalsaza.umgg.ui.login;

import android.text.TextUtils;

import com.dalsaza.umgg.bean.HttpContextEntity;
import com.dalsaza.umgg.bean.responseentity.LoginResponse;
import com.dalsaza.umgg.util.ToastUtil;
import com.dalsaza.umgg.util.request.HttpCallbackAdapter;

class LoginCallback extends HttpCallbackAdapter{
	final LoginActivity activity;

	LoginCallback(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onHttpRequestSuccess(String type, HttpContextEntity httpContextEntity) {

        // Only code 1 counts as success. Any other code keeps the user on the screen, and an empty
        // message shows no toast.
        if (httpContextEntity.code != 1) {
            if (!TextUtils.isEmpty(httpContextEntity.message)) {
                ToastUtil.showToast(activity, httpContextEntity.message);
            }
        } else {

            // A null body with code 1 does nothing, so the screen stays open.
            LoginResponse rsp = (LoginResponse) httpContextEntity.responseVo;
            if (rsp != null) {
                LoginHelper.saveLoginResponse(activity, rsp);
                LoginHelper.saveLoginMobile(activity, rsp.getMobile());
                activity.finish();
            }
        }

	}

	@Override
	public void onHttpRequestFailed(String type, HttpContextEntity httpContextEntity) {
	}

}
