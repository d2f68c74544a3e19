/*
 * Edits a shop's introduction text. initViews prefills the editor from the ShopInfoEntity passed
 * in the intent under "key_shop_infor", shows how much of the 50-character budget is left, and
 * then attaches an IntroductTextWatcher. onCommonClick, the BaseActivity click hook, sends the
 * text through ApiRequests.updateShopIntroduction with this activity as the callback. Progress is
 * shown when the request begins and hidden when it completes. A successful reply for
 * ApiUrls.changeShopIntroduction hands the returned entity back to the caller with RESULT_OK and
 * closes the screen.
 */
package com.dalsaza.umgg.ui.shop.information;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dalsaza.umgg.R;
import com.dalsaza.umgg.bean.HttpContextEntity;
import com.dalsaza.umgg.bean.responseentity.ShopInfoEntity;
import com.dalsaza.umgg.ui.frame.BaseActivity;
import com.dalsaza.umgg.ui.login.LoginHelper;
import com.dalsaza.umgg.util.request.ApiRequests;
import com.dalsaza.umgg.util.request.ApiUrls;
import com.umeng.analytics.MobclickAgent;

public class ShopIntroductActivity extends BaseActivity {

    EditText introductEdit;

	TextView countTip;

	private ShopInfoEntity shopInfo;

	/**
	 * The character budget feeds only the remaining-count hint here. For example, a 12-character
	 * introduction gives 50 - 12 = 38.
	 */
	int maxLength = 50;

	@Override
	public void initViews() {
		setContentView(R.layout.activity_shop_introduct);

		introductEdit = (EditText) findViewById(R.id.edt_shop_introduct);

		countTip = (TextView) findViewById(R.id.tv);

		shopInfo = (ShopInfoEntity) getIntent().getSerializableExtra("key_shop_infor");

		if (shopInfo != null) {
			introductEdit.setText(shopInfo.getShopIntroduction());
			// The cursor moves to the end only when there is prefilled text. With no entity at
			// all, countTip keeps its layout text.
			if (!TextUtils.isEmpty(shopInfo.getShopIntroduction())) {
				countTip.setText("您还可以输入" + (maxLength - shopInfo.getShopIntroduction().length()) + "字");
				introductEdit.setSelection(shopInfo.getShopIntroduction().length());
			} else {
				countTip.setText("您还可以输入" + maxLength + "字");
			}
		}
		
		// The watcher is attached after the initial setText, so prefilling the field does not fire
		// it.
		onSuccess();
	}

	private void onSuccess() {

		introductEdit.addTextChangedListener(new IntroductTextWatcher(this));
	}

	@Override
	public void initAfterData() {

	}

	@Override
	public void initData() {
		getLeftView().setVisibility(View.VISIBLE);

		setTitle(R.string.shop_introduct);
		setRightTextRes(R.string.shop_complete);
	}

	@Override
	protected void onCommonClick(View v) {
		super.onCommonClick(v);
		submitIntroduction(introductEdit.getText().toString());

	}

	@Override
	public void initListeners() {

	}

	@Override
	public void initExtras() {

	}

	private void submitIntroduction(String data) {
		// A null text is sent as an empty string, so an empty introduction is submitted rather
		// than rejected.
		if (data == null) {
			data = "";
		}
		ApiRequests.updateShopIntroduction(LoginHelper.getShopCode(this.getApplicationContext()), data, this, this);
	}

	@Override
	public void onHttpRequestBegin(String url) {
		super.onHttpRequestBegin(url);

		showProgress();
	}

	@Override
	public void onHttpRequestSuccess(String url, HttpContextEntity entity) {
		super.onHttpRequestSuccess(url, entity);
		// A code other than 1 means the change was refused. The result message is passed on and
		// the screen stays open for another try.
		if (entity.code != 1) {
			com.umeng.socialize.facebook.controller.a.a.a(ShopIntroductActivity.this, entity.getResponseVo().getResultMessage());
		} else {
			// Only the introduction-update URL closes the screen. The returned entity goes back
			// under the same "key_shop_infor" key this screen was opened with.
			if (ApiUrls.changeShopIntroduction.equals(url)) {
				ShopInfoEntity responseVo = (ShopInfoEntity) entity.getResponseVo();
				Intent data = new Intent(ShopIntroductActivity.this, ShopInforActivity.class);
				data.putExtra("key_shop_infor", responseVo);
				setResult(RESULT_OK, data);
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
		// The success flag is ignored, so the indicator shown in onHttpRequestBegin is cleared for
		// failed requests too.
		hideProgress();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Page start/end and resume/pause are reported to MobclickAgent in matching pairs under
		// one page id.
		MobclickAgent.onPageStart("1036");
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("1036");
		MobclickAgent.onPause(this);
	}
}
