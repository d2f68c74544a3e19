/*
 * Changes the shop's bound phone number in two steps: request a code for the entered number, then
 * submit the number with that code. The code button checks the number with
 * PriceUtils.isValidPhone, starts a 60-second CodeCountDownTimer that disables the button and
 * shows the seconds left, and calls ApiRequests.bindShopPhone. The commit button checks, in order,
 * for an empty number, an invalid number and an empty code, then shows progress and calls
 * ApiRequests.updateShopPhone. onHttpRequestSuccess tells the replies apart by URL. changeShopCode
 * only reports sms_send_success, while changeShopPhone returns the new ShopInfoEntity with
 * RESULT_OK and closes.
 */
package com.dalsaza.umgg.ui.shop.information;

import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dalsaza.umgg.R;
import com.dalsaza.umgg.bean.HttpContextEntity;
import com.dalsaza.umgg.bean.responseentity.ShopInfoEntity;
import com.dalsaza.umgg.ui.frame.BaseActivity;
import com.dalsaza.umgg.ui.login.LoginHelper;
import com.dalsaza.umgg.util.PriceUtils;
import com.dalsaza.umgg.util.ToastUtil;
import com.dalsaza.umgg.util.request.ApiRequests;
import com.dalsaza.umgg.util.request.ApiUrls;

public class ShopTelChageActivity extends BaseActivity implements View.OnClickListener {

    private EditText oldTelEdit;

    private EditText codeEdit;

    private TextView codeButton;

    private TextView commitButton;

    private ShopInfoEntity shopInfo;

    private CodeCountDownTimer countDownTimer;

    @Override
    public void initViews() {
        setContentView(R.layout.activity_tel_change);
        oldTelEdit = (EditText) findViewById(R.id.edt_tel_old);
        codeEdit = (EditText) findViewById(R.id.edt_code);
        codeButton = (TextView) findViewById(R.id.tv_tel_code);
        commitButton = (TextView) findViewById(R.id.tv_tel_commit);

        // Created once, with a 60000 ms total and a tick every 1000 ms, and reused for every code
        // request.
        countDownTimer = new CodeCountDownTimer(60000, 1000);

        codeButton.setOnClickListener(this);
        commitButton.setOnClickListener(this);

        shopInfo = (ShopInfoEntity) getIntent().getSerializableExtra("key_shop_infor");
    }

    @Override
    public void initAfterData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_tel_code:

                // The countdown starts only for a valid number, so an invalid entry leaves the
                // button enabled for a retry.
                if (PriceUtils.isValidPhone(oldTelEdit.getText().toString())) {

                    countDownTimer.start();
                    // onSuccess sends the request only when shopInfo is present, but the countdown
                    // runs either way.
                    onSuccess();
                } else {
                    ToastUtil.showToast(this, this.getString(R.string.shop_telephone_check));
                }

                break;
            case R.id.tv_tel_commit:
                commitChange();
                break;

        }
    }

	private void onSuccess() {
		if (shopInfo != null) {
			if (!PriceUtils.isValidPhone(oldTelEdit.getText().toString())) {
				com.umeng.socialize.facebook.controller.a.a.a(ShopTelChageActivity.this, getString(R.string.shop_telephone_err));
			} else {

				ApiRequests.bindShopPhone(LoginHelper.getShopCode(this.getApplicationContext()),
						oldTelEdit.getText().toString(), this, this);
			}
		}
	}

    private void commitChange() {
        // The checks stop at the first failure. For example, an empty number with an empty code
        // reports only the missing number.
        if ("".equals(oldTelEdit.getText().toString())) {
            com.umeng.socialize.facebook.controller.a.a.a(this, this.getString(R.string.shop_telephone_nulk));
        } else if (!PriceUtils.isValidPhone(oldTelEdit.getText().toString())) {
            com.umeng.socialize.facebook.controller.a.a.a(this, this.getString(R.string.shop_telephone_err));
        } else if ("".equals(codeEdit.getText().toString())) {
            com.umeng.socialize.facebook.controller.a.a.a(this, this.getString(R.string.shop_code_null));
        } else {

            // Progress is shown only for the commit request, and onHttpRequestComplete hides it.
            showProgress();
            ApiRequests.updateShopPhone(LoginHelper.getShopCode(this.getApplicationContext()), oldTelEdit.getText().toString(), codeEdit
                    .getText().toString(), this, this);
        }
    }

    @Override
    public void onHttpRequestBegin(String url) {
        super.onHttpRequestBegin(url);
    }

    @Override
    public void onHttpRequestSuccess(String url, HttpContextEntity entity) {
        super.onHttpRequestSuccess(url, entity);

        // A code other than 1 means the server refused the request. Its result message is passed
        // on and the screen stays open.
        if (entity.code != 1) {
            com.umeng.socialize.facebook.controller.a.a.a(ShopTelChageActivity.this, entity.getResponseVo().getResultMessage());
        } else {
            if (ApiUrls.changeShopCode.equals(url)) {

                // Both the outer code and the response's own result code must equal 1 before the
                // sent message appears.
                if (entity.getResponseVo().getResultCode() == 1) {
                    ToastUtil.showToast(getApplicationContext(), getString(R.string.sms_send_success));
                }

            } else if (ApiUrls.changeShopPhone.equals(url)) {
                ShopInfoEntity responseVo = (ShopInfoEntity) entity.getResponseVo();

                // The server's result message is passed on before the screen closes.
                com.umeng.socialize.facebook.controller.a.a.a(ShopTelChageActivity.this, responseVo.getResultMessage());

                // The class set on this intent plays no part in delivery. setResult returns it to
                // whichever activity started this one, which reads "key_shop_infor".
                Intent intent = new Intent(this, ShopTelActivity.class);
                intent.putExtra("key_shop_infor", responseVo);
                setResult(RESULT_OK, intent);

                finish();
            }

        }
    }

    @Override
    public void onHttpRequestFailed(String url, HttpContextEntity entity) {
        super.onHttpRequestFailed(url, entity);
    }

    @Override
    public void onHttpRequestComplete(boolean success, String url, HttpContextEntity result) {
        super.onHttpRequestComplete(success, url, result);
        // Runs for both request kinds, including the code request, which showed no progress.
        hideProgress();
    }

    @Override
    public void onHttpRequestCancel(String url, HttpContextEntity entity) {
        super.onHttpRequestCancel(url, entity);
    }

    @Override
    public void initData() {
        getLeftView().setVisibility(View.VISIBLE);
        setTitleText(getString(R.string.tel_change));
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initExtras() {

    }

    /**
     * An inner class, so its callbacks can update codeButton directly.
     */
    class CodeCountDownTimer extends CountDownTimer {

        public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            codeButton.setEnabled(false);
            // The integer division truncates, so 59400 ms left shows "59s".
            codeButton.setText(getString(R.string.shop_new_code, millisUntilFinished / 1000 + "s"));
        }

        @Override
        public void onFinish() {
            // After the full 60 s, the button is re-enabled and its shop_get_code label restored,
            // so a new code can be requested.
            codeButton.setEnabled(true);
            codeButton.setText(getString(R.string.shop_get_code));
        }

    }
}
