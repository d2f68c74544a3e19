/*
 * Completes the mobile-only login started by LoginHelper.loginWithMobile. A success stores the
 * LoginResponse and tells the MinisnsActivity caller that login finished; a failure clears all
 * saved login state.
 */
package com.dalsaza.umgg.ui.login;

import android.content.Context;

import com.dalsaza.umgg.bean.HttpContextEntity;
import com.dalsaza.umgg.bean.responseentity.LoginResponse;
import com.dalsaza.umgg.ui.frame.MinisnsActivity;
import com.dalsaza.umgg.util.request.HttpCallbackAdapter;

class MinisnsLoginCallback extends HttpCallbackAdapter {
	private final Context context;
	private final MinisnsActivity.LoginFinishCallback callback;

	MinisnsLoginCallback(Context context, MinisnsActivity.LoginFinishCallback callback) {
		this.context = context;
		this.callback = callback;
	}

	@Override
	public void onHttpRequestSuccess(String type, HttpContextEntity httpContextEntity) {

		LoginResponse rsp = (LoginResponse) httpContextEntity.responseVo;
		// Unlike LoginCallback, this does not check the server code; every success reply is passed
		// to saveLoginResponse as it is.
		LoginHelper.saveLoginResponse(context, rsp);
		callback.onLoginFinished();
	}

	@Override
	public void onHttpRequestFailed(String type, HttpContextEntity httpContextEntity) {
		LoginHelper.clearLogin(context);
	}
}
