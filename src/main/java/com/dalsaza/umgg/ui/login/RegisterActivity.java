/*
 * First step of both registration and password recovery: collects the phone and requests a
 * verification code. The KEY_REGISTER_TYPE extra selects the mode and sets codeType to "1" for
 * registration or "2" for recovery. codeType is sent with the request and picks the analytics ids.
 * RegisterClickListener disables the send button before calling requestVerifyCode; the button is
 * re-enabled on validation errors here and by VerifyCodeCallback, which opens SetPasswordActivity
 * once the code is sent.
 */
package com.dalsaza.umgg.ui.login;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dalsaza.umgg.R;
import com.dalsaza.umgg.bean.requestentity.VerifyCodeRequest;
import com.dalsaza.umgg.bean.responseentity.VerifyCodeResponse;
import com.dalsaza.umgg.ui.frame.BaseActivity;
import com.dalsaza.umgg.util.ToastUtil;
import com.dalsaza.umgg.util.PriceUtils;
import com.dalsaza.umgg.util.TextSpanUtils;
import com.dalsaza.umgg.util.request.ApiUrls;
import com.dalsaza.umgg.util.request.HttpRequestManager;

public class RegisterActivity extends BaseActivity {
    private TextView tipText;
    private TextView protocolText;
    EditText phoneInput;
    Button sendCodeButton;
    /**
     * Stays "" when the register type matches neither mode; then no title is set and no analytics
     * page is tracked.
     */
    String codeType = "";
    private ViewGroup bottomLayout;
    private String registerType;
    private String phone = "";

    @Override
    public void initExtras() {
    }

    @Override
    public void initViews() {

        setContentView(R.layout.activity_register);

        tipText = (TextView) findViewById(R.id.tv_register_tip);
        bottomLayout = (ViewGroup) findViewById(R.id.rl_register_bottom);
        protocolText = (TextView) findViewById(R.id.tv_temp);
        phoneInput = (EditText) findViewById(R.id.et_phone);



        //标识使用类型：注册 | 修改密码
        registerType = getIntent().getStringExtra(LoginHelper.KEY_REGISTER_TYPE);

        //从登录传输上来的手机号
        phone = getIntent().getExtras().getString("phone").toString();

        // Registration keeps the bottom layout and shows the ensure-phone tip; recovery prefills
        // the phone and hides that layout. The "phone" extra read just above must exist, since
        // toString is called on it.
        if (LoginHelper.VALUE_FIRST_REGISTER.equals(registerType)) {
            codeType = "1";
            showRegisterMode();
        } else if (LoginHelper.VALUE_FORGET_PASSWORD.equals(registerType)) {
            codeType = "2";
            onSuccess();
        }

        sendCodeButton = (Button) findViewById(R.id.btn_send_verify_code);
        sendCodeButton.setOnClickListener(new RegisterClickListener(this));
    }

    /**
     * Sets up recovery mode: prefills a non-empty phone passed from the login screen, sets the
     * forget-password title and tip, and hides the bottom layout.
     */
    private void onSuccess() {
        if (!phone.equals("")) {
            phoneInput.setText(phone);
            phoneInput.setSelection(phone.length());
        }

        setTitle(R.string.forget_password);
        tipText.setText(R.string.find_password);
        bottomLayout.setVisibility(View.GONE);

    }

    private void showRegisterMode() {
        setTitle(R.string.register);
        tipText.setText(R.string.ensure_phone);
    }

    /**
     * Validates the typed phone and sends it with codeType to ApiUrls.getVerifyCode. The click
     * listener has already disabled the send button, so each rejected input re-enables it here. A
     * sent request leaves the button disabled until VerifyCodeCallback replies.
     */
    final void requestVerifyCode() {
        String mobile = phoneInput.getText().toString();
        if (TextUtils.isEmpty(mobile)) {
            ToastUtil.showToast(RegisterActivity.this, getString(R.string.please_input_phone));
            sendCodeButton.setEnabled(true);

        } else {

            if (!PriceUtils.isValidPhone(mobile)) {

                ToastUtil.showToast(this, R.string.input_phone);
                sendCodeButton.setEnabled(true);

            } else {

                VerifyCodeRequest request = new VerifyCodeRequest();
                request.setMobile(mobile);
                request.setCodeType(codeType);
                VerifyCodeCallback callback = new VerifyCodeCallback(this);
                HttpRequestManager.getInstance().request(this, ApiUrls.getVerifyCode, request, VerifyCodeResponse.class,
                        callback, false);
            }
        }
    }

    @Override
    public void initListeners() {
    }

    @Override
    public void initData() {

        // Colors and links the text from the first 《 to the end. The string must contain 《,
        // because indexOf would otherwise give -1 and setSpan rejects a negative start.
        String str = getString(R.string.protocolcontent_text);
        SpannableString protocol = TextSpanUtils.colorSpan(str, str.indexOf("《"), str.length(),
                getResources().getColor(R.color.color_protocol));

        protocol.setSpan(new ProtocolSpan(this), str.indexOf("《"), str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        protocol.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_protocol)), str.indexOf("《"),
                str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        protocolText.setText(protocol);
        // LinkMovementMethod is what lets the ProtocolSpan receive taps.
        protocolText.setMovementMethod(LinkMovementMethod.getInstance());

    }

    @Override
    public void initAfterData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page ids follow codeType and must match the ones used in onPause.
        if ("1".equals(codeType)) {
            com.umeng.analytics.MobclickAgent.onPageStart("101066");
        } else if ("2".equals(codeType)) {
            com.umeng.analytics.MobclickAgent.onPageStart("101067");
        }
        com.umeng.analytics.MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if ("1".equals(codeType)) {
            com.umeng.analytics.MobclickAgent.onPageEnd("101066");
        } else if ("2".equals(codeType)) {
            com.umeng.analytics.MobclickAgent.onPageEnd("101067");
        }
        com.umeng.analytics.MobclickAgent.onPause(this);
    }
}
