/*
 * Drives the phone-and-password sign-in screen. initListeners binds the views and prefills the
 * last saved mobile. onClick routes taps to the password-visibility toggle, login, forgot-password
 * or the Minisns login, and attemptLogin validates the input before doLogin sends it with a
 * LoginCallback. Registration and password recovery both open RegisterActivity and are told apart
 * by the KEY_REGISTER_TYPE extra. The Minisns login is started with request code 233, and
 * onActivityResult closes this screen when that code comes back.
 */
package com.dalsaza.umgg.ui.login;

import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dalsaza.umgg.R;
import com.dalsaza.umgg.bean.requestentity.LoginRequest;
import com.dalsaza.umgg.bean.responseentity.LoginResponse;
import com.dalsaza.umgg.ui.frame.BaseActivity;
import com.dalsaza.umgg.util.ToastUtil;
import com.dalsaza.umgg.util.PriceUtils;
import com.dalsaza.umgg.util.request.ApiUrls;
import com.dalsaza.umgg.util.request.HttpRequestManager;

public class LoginActivity extends BaseActivity implements View.OnClickListener {

    private EditText phoneInput;
    private EditText passwordInput;
    private Button loginButton;
    private TextView miniText;
    private ImageView passwordToggle;
    private TextView forgetPasswordView;
    PopupWindow popupWindow;

    @Override
    public void initExtras() {
    }

    @Override
    public void initViews() {

        setContentView(R.layout.activity_login);
        setTitle(R.string.app_name);
        setRightTextRes(R.string.register);

    }

    /**
     * Opens RegisterActivity in first-registration mode. The phone extra must be present even when
     * empty, because RegisterActivity calls toString on it unconditionally.
     */
    @Override
    protected void onCommonClick(View v) {
        super.onCommonClick(v);
        com.umeng.analytics.MobclickAgent.onEvent(LoginActivity.this, "1495");
        Intent intent = new Intent();
        intent.putExtra(LoginHelper.KEY_REGISTER_TYPE, LoginHelper.VALUE_FIRST_REGISTER);
        intent.putExtra("phone", "");
        intent.setClass(LoginActivity.this, RegisterActivity.class);
        startActivity(intent);
    }

    @Override
    public void initListeners() {

        // Views are looked up here rather than in initViews, so this must run after initViews has
        // set the content view. Every field that onClick and attemptLogin read is assigned here.
        passwordToggle = (ImageView) findViewById(R.id.iv_login_no_password);
        forgetPasswordView = (TextView) findViewById(R.id.tv_forget_password);
        miniText = (TextView) findViewById(R.id.tv_mini);
        loginButton = (Button) findViewById(R.id.btn_login);
        phoneInput = (EditText) findViewById(R.id.et_phone);
        passwordInput = (EditText) findViewById(R.id.et_password);
        loginButton.setOnClickListener(this);
        miniText.setOnClickListener(this);
        passwordToggle.setOnClickListener(this);
        forgetPasswordView.setOnClickListener(this);
        phoneInput.setOnClickListener(this);
        // Prefills the phone last stored by LoginHelper.saveLoginMobile and places the cursor
        // after it; an empty saved value leaves the field blank.
        if (!TextUtils.isEmpty(LoginHelper.getSavedMobile(LoginActivity.this))) {
            phoneInput.setText(LoginHelper.getSavedMobile(LoginActivity.this));
            phoneInput.setSelection(phoneInput.getText().length());
        }
    }

    @Override
    public void initData() {
    }

    @Override
    public void initAfterData() {

    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            // Switches the password field between visible and masked and swaps the eye icon to
            // match.
            case R.id.iv_login_no_password:
                com.umeng.analytics.MobclickAgent.onEvent(LoginActivity.this, "1497");
                // Only an input type exactly equal to 129 is treated as currently masked; any
                // other value falls to the else branch, which masks the field.
                if (passwordInput.getInputType() == 129) {
                    passwordInput.setInputType(InputType.TYPE_TEXT_VARIATION_NORMAL
                            | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    passwordToggle.setImageResource(R.drawable.icon_display_password);
                } else {
                    passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    passwordInput.setSelection(passwordInput.getText().toString().length());
                    passwordToggle.setImageResource(R.drawable.icon_no_password);

                }
                // adjust the location to the end of the text

                onSuccess();

                break;
            case R.id.btn_login:
                com.umeng.analytics.MobclickAgent.onEvent(LoginActivity.this, "1494");
                attemptLogin();
                break;

            case R.id.tv_forget_password:
                com.umeng.analytics.MobclickAgent.onEvent(LoginActivity.this, "1496");
                // Passes whatever is typed in the phone field, possibly empty, so RegisterActivity
                // can prefill it in recovery mode.
                intent.putExtra(LoginHelper.KEY_REGISTER_TYPE, LoginHelper.VALUE_FORGET_PASSWORD);
                intent.putExtra("phone", phoneInput.getText().toString());
                intent.setClass(LoginActivity.this, RegisterActivity.class);
                startActivity(intent);
                break;

            case R.id.tv_mini:
                com.umeng.analytics.MobclickAgent.onEvent(LoginActivity.this, "1498");
                // The request code 233 must match the check in onActivityResult, which finishes
                // this activity when that result returns.
                LoginHelper.startMinisnsLogin(LoginActivity.this, 233);
                break;
        }

    }

    /**
     * The checks run in order and stop at the first failure, each showing one toast: empty phone,
     * phone rejected by PriceUtils.isValidPhone, empty password, then the length-and-space rule.
     * Only input that passes all of them reaches doLogin.
     */
    private void attemptLogin() {

        String phone = phoneInput.getText().toString();

        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showToast(LoginActivity.this, getString(R.string.please_input_phone));

        } else if (!PriceUtils.isValidPhone(phone)) {
            ToastUtil.showToast(LoginActivity.this, getString(R.string.please_input_valid_phone));

        } else {
            String password = passwordInput.getText().toString();
            if (TextUtils.isEmpty(password)) {
                ToastUtil.showToast(LoginActivity.this, getString(R.string.input_password));

            } else if (password.length() < 6 || password.length() > 16 || password.contains(" ")) {
                ToastUtil.showToast(LoginActivity.this, getString(R.string.input_correct_password));

            } else {
                doLogin(phone, password);
            }

        }

    }

    /**
     * Sends the mobile and password to ApiUrls.localLogin and expects a LoginResponse. On success,
     * LoginCallback stores the result and finishes this screen.
     */
    private void doLogin(String phone, String password) {

        LoginRequest request = new LoginRequest();
        request.setMobile(phone);
        request.setPassword(password);
        LoginCallback callback = new LoginCallback(this);

        HttpRequestManager.getInstance().request(LoginActivity.this, ApiUrls.localLogin, request, LoginResponse.class,
                callback, false);
    }

    /**
     * Called after each visibility toggle so the cursor ends up after the last character in both
     * modes; an empty field is left alone.
     */
    public void onSuccess() {
        if (!TextUtils.isEmpty(passwordInput.getText())) {
            passwordInput.setSelection(passwordInput.getText().toString().length());
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code, including a cancel, finishes this screen once the Minisns login
        // returns.
        if (requestCode == 233) {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onPageStart here and onPageEnd in onPause use the same page id, and the two must stay
        // matched.
        com.umeng.analytics.MobclickAgent.onPageStart("101065");
        com.umeng.analytics.MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPageEnd("101065");
        com.umeng.analytics.MobclickAgent.onPause(this);
    }
}
