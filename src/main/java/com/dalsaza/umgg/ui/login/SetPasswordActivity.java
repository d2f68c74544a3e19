/*
 * Second step of registration and password recovery. The user enters the code sent to the phone
 * plus a new password, and submitPassword posts them to the register or set-password endpoint
 * chosen by KEY_REGISTER_TYPE. The phone number and register type arrive as extras from
 * VerifyCodeCallback. A countdown starts when the screen opens and again on every resend:
 * onSuccess schedules a CountdownTask on a new Timer, and each task run posts a CountdownTick to
 * the UI thread. Pressing back shows a confirmation dialog instead of leaving at once.
 */
package com.dalsaza.umgg.ui.login;

import android.animation.ObjectAnimator;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalsaza.umgg.R;
import com.dalsaza.umgg.bean.requestentity.SetPasswordRequest;
import com.dalsaza.umgg.bean.requestentity.VerifyCodeRequest;
import com.dalsaza.umgg.bean.responseentity.LoginResponse;
import com.dalsaza.umgg.bean.responseentity.VerifyCodeResponse;
import com.dalsaza.umgg.ui.frame.BaseActivity;
import com.dalsaza.umgg.ui.view.dialog.CenterTextDialog;
import com.dalsaza.umgg.util.ToastUtil;
import com.dalsaza.umgg.util.request.ApiUrls;
import com.dalsaza.umgg.util.request.HttpRequestManager;

import java.util.Timer;

public class SetPasswordActivity extends BaseActivity implements View.OnClickListener {
    private ImageView passwordToggle;
    String registerType;
    TextView resendText;
    private EditText passwordInput;
    private Button sendCodeButton;
    private EditText verifyCodeInput;
    /**
     * Comes from EXTRA_PHONE_NUMBER and is used in the tip text, the resend request and the
     * password request.
     */
    String phoneNumber;
    /**
     * "1" for registration, "2" for recovery, and null if the register type is neither; it is sent
     * with resend requests.
     */
    private String codeType;
    String verifyCode;
    String resendLabel;
    ObjectAnimator countdownAnimator;
    int countdownSeconds = 60;
    private TextView tipText;

    @Override
    public void initExtras() {
    }

    @Override
    public void initViews() {

        setContentView(R.layout.activity_find_password);
        setTitle(R.string.setting_password);
        phoneNumber = getIntent().getStringExtra(LoginHelper.EXTRA_PHONE_NUMBER);
        verifyCode = getIntent().getStringExtra(LoginHelper.EXTRA_VERIFY_CODE);


        tipText = (TextView) findViewById(R.id.tv_setpassword_tip);
        passwordToggle = (ImageView) findViewById(R.id.iv_login_no_password);
        // The verify_message format receives the phone number as its only argument.
        tipText.setText(String.format(getResources().getString(R.string.verify_message), phoneNumber));
        verifyCodeInput = (EditText) findViewById(R.id.et_verify_code);



        passwordInput = (EditText) findViewById(R.id.et_password);
        sendCodeButton = (Button) findViewById(R.id.btn_send_verify_code);
        resendText = (TextView) findViewById(R.id.tv_send_agin);
        resendLabel = getString(R.string.send_agin);
        registerType = getIntent().getStringExtra(LoginHelper.KEY_REGISTER_TYPE);

        if (LoginHelper.VALUE_FIRST_REGISTER.equals(registerType)) {
            codeType = "1";
        } else if (LoginHelper.VALUE_FORGET_PASSWORD.equals(registerType)) {
            codeType = "2";
        }
        resendText.setOnClickListener(this);
        // Resend starts out unclickable; the onSuccess call below then begins the first countdown.
        resendText.setClickable(false);
        sendCodeButton.setOnClickListener(this);
        passwordToggle.setOnClickListener(this);
        onSuccess();

    }

    /**
     * Starts one countdown. The task first runs 1000 ms after this call and then every 1000 ms on
     * the Timer's own thread. Each call creates a new Timer, and the timer is passed into the task
     * so each tick can reach it.
     */
    public void onSuccess() {
        resendText.setClickable(false);

        Timer timer = new Timer();
        timer.schedule(new CountdownTask(this, timer), 1000, 1000);


    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            // Resend restarts the countdown first, then asks ApiUrls.getVerifyCode for a new code
            // with the same phone and codeType.
            case R.id.tv_send_agin:
                onSuccess();
                requestVerifyCodeAgain();
                break;
            case R.id.iv_login_no_password:
                // Only input type 129 is treated as masked; any other value is masked by the else
                // branch. Both branches then move the cursor to the end of the text.
                if (passwordInput.getInputType() == 129) {
                    // set password visible and set the eye toggle switch image
                    passwordInput.setInputType(InputType.TYPE_TEXT_VARIATION_NORMAL
                            | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    passwordInput.setSelection(passwordInput.getText().toString().length());
                    passwordToggle.setImageResource(R.drawable.icon_display_password);
                } else {
                    passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    passwordInput.setSelection(passwordInput.getText().toString().length());
                    passwordToggle.setImageResource(R.drawable.icon_no_password);
                }
                break;
            case R.id.btn_send_verify_code:
                com.umeng.analytics.MobclickAgent.onEvent(SetPasswordActivity.this, "1502");
                submitPassword();
                break;
        }
    }

    /**
     * Reuses phoneNumber and codeType from the intent, so the new code goes to the same number
     * that was chosen on RegisterActivity.
     */
    protected void requestVerifyCodeAgain() {
        VerifyCodeRequest request = new VerifyCodeRequest();
        request.setMobile(phoneNumber);
        request.setCodeType(codeType);
        SendCodeCallback callback = new SendCodeCallback(this);
        HttpRequestManager.getInstance().request(this, ApiUrls.getVerifyCode, request, VerifyCodeResponse.class,
                callback, false);
    }

    /**
     * Same checks and order as the login screen: empty code, empty password, then 6 to 16
     * characters with no space. For example, "pass 123" fails on the space.
     */
    public void submitPassword() {
        String vcode = verifyCodeInput.getText().toString();
        if (TextUtils.isEmpty(vcode)) {
            ToastUtil.showToast(SetPasswordActivity.this, getString(R.string.input_verify_code));
        } else {

            String password = passwordInput.getText().toString();
            if (TextUtils.isEmpty(password)) {
                ToastUtil.showToast(SetPasswordActivity.this, getString(R.string.input_password));

            } else if (password.length() < 6 || password.length() > 16 || password.contains(" ")) {
                ToastUtil.showToast(SetPasswordActivity.this, getString(R.string.input_correct_password));
            } else {
                SetPasswordRequest request = new SetPasswordRequest();
                request.setMobile(phoneNumber);
                request.setvCode(vcode);
                request.setPassword(password);
                SetPasswordLoginCallback callback = new SetPasswordLoginCallback(this);
                // Both modes send the same SetPasswordRequest and expect a LoginResponse; only the
                // URL differs. A register type matching neither mode sends nothing.
                if (LoginHelper.VALUE_FIRST_REGISTER.equals(registerType)) {
                    HttpRequestManager.getInstance().request(this, ApiUrls.userRegister, request, LoginResponse.class, callback,
                            false);

                } else if (LoginHelper.VALUE_FORGET_PASSWORD.equals(registerType)) {
                    HttpRequestManager.getInstance().request(this, ApiUrls.setPassword, request, LoginResponse.class,
                            callback, false);
                }

            }
        }
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
    }

    @Override
    public void initListeners() {
    }

    @Override
    public void initData() {
    }

    @Override
    public void initAfterData() {
    }

    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    /**
     * The left button reads "wait" and the right reads "back", each with its own listener; the
     * title is set to an empty string.
     */
    void showExitDialog() {
        CenterTextDialog exitDialog = new CenterTextDialog(SetPasswordActivity.this);
        exitDialog.setTitle("");
        exitDialog.setContent(getString(R.string.wait_content));
        exitDialog.getDialog().setLeftText(getString(R.string.wait));
        exitDialog.getDialog().setRightText(getString(R.string.back));
        exitDialog.getDialog().setLeftListener(new DialogDismissListener(this, exitDialog));
        exitDialog.getDialog().setRightListener(new FinishClickListener(this));
        exitDialog.getDialog().show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The same page id is used in onResume and onPause, and the two must stay matched.
        com.umeng.analytics.MobclickAgent.onPageStart("101068");
        com.umeng.analytics.MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPageEnd("101068");
        com.umeng.analytics.MobclickAgent.onPause(this);
    }
}
