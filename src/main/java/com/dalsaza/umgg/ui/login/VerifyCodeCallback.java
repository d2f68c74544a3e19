/*
 * Handles the verification-code reply for RegisterActivity. A server code other than 1 shows the
 * server message and re-enables the send button. Code 1 with a body opens SetPasswordActivity,
 * carrying the returned code, the register type and the phone. A transport failure only re-enables
 * the button.
 */
package com.dalsaza.umgg.ui.login;

import android.content.Intent;
import android.text.TextUtils;

import com.dalsaza.umgg.R;
import com.dalsaza.umgg.bean.HttpContextEntity;
import com.dalsaza.umgg.bean.responseentity.VerifyCodeResponse;
import com.dalsaza.umgg.util.ToastUtil;
import com.dalsaza.umgg.util.request.HttpCallbackAdapter;

class VerifyCodeCallback extends HttpCallbackAdapter {
    final RegisterActivity activity;

    VerifyCodeCallback(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHttpRequestSuccess(String type, HttpContextEntity httpContextEntity) {
        // Only code 1 is success. The toast is skipped when the message is empty, but the button
        // is re-enabled either way.
        if (httpContextEntity.code != 1) {
            if (!TextUtils.isEmpty(httpContextEntity.message)) {
                ToastUtil.showToast(activity, httpContextEntity.message);
            }
            activity.sendCodeButton.setEnabled(true);
        } else {

            // With code 1 and a null body nothing runs, so the send button stays disabled.
            VerifyCodeResponse rsp = (VerifyCodeResponse) httpContextEntity.responseVo;
            if (rsp != null) {
                ToastUtil.showToast(activity, activity.getString(R.string.vcode_send));
                Intent intent = new Intent();
                intent.setClass(activity, SetPasswordActivity.class);
                intent.putExtra(LoginHelper.EXTRA_VERIFY_CODE, rsp.getvCode());
                // The register type is copied from RegisterActivity's own intent, so
                // SetPasswordActivity picks the same endpoint and codeType.
                intent.putExtra(LoginHelper.KEY_REGISTER_TYPE,
                        activity.getIntent().getStringExtra(LoginHelper.KEY_REGISTER_TYPE));
                // The phone is read from the input field when the reply arrives, not taken from
                // the request that was sent.
                intent.putExtra(LoginHelper.EXTRA_PHONE_NUMBER, activity.phoneInput.getText().toString());
                activity.startActivity(intent);
                activity.sendCodeButton.setEnabled(true);
            }
        }

    }

    @Override
    public void onHttpRequestFailed(String type, HttpContextEntity httpContextEntity) {
        activity.sendCodeButton.setEnabled(true);
    }

}
