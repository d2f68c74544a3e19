/*
 * Lets the user edit the shop's WeChat account and submit it. initViews fills the field from the
 * ShopInfoEntity passed under key_shop_infor, then attaches WeixinTextWatcher, which reads
 * maxLength and weixinEdit, and WeixinFocusListener. onCommonClick cleans the text and submits it,
 * with a progress indicator shown until the request completes. A successful response puts the
 * returned entity back under the same key and finishes with RESULT_OK.
 */
package com.dalsaza.umgg.ui.shop.information;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.dalsaza.umgg.R;
import com.dalsaza.umgg.bean.HttpContextEntity;
import com.dalsaza.umgg.bean.responseentity.ShopInfoEntity;
import com.dalsaza.umgg.ui.frame.BaseActivity;
import com.dalsaza.umgg.ui.login.LoginHelper;
import com.dalsaza.umgg.util.XmlCharUtils;
import com.dalsaza.umgg.util.request.ApiRequests;
import com.dalsaza.umgg.util.request.ApiUrls;
import com.umeng.analytics.MobclickAgent;

/**
 * 设置店铺(优店)的微信号
 */
public class ShopWeixinActivity extends BaseActivity {
	
	private int inputCount = 0;

	EditText weixinEdit;
	ShopInfoEntity shopInfo;
	private String weixinAccount;
	private boolean submitting;

	
	@Override
	public void initViews() {
		setContentView(R.layout.activity_shop_weixin);
		weixinEdit = (EditText) findViewById(R.id.edt_shop_weixin);
		shopInfo = (ShopInfoEntity) getIntent().getSerializableExtra("key_shop_infor");
		
		if (shopInfo != null) {
			weixinEdit.setText(shopInfo.getWeixin());
			weixinEdit.setSelection(shopInfo.getWeixin().length());
		}

		// The listeners are attached after the pre-filled setText, so the watcher does not check
		// or count the initial value.
		onSuccess();
	}
	
	private void onSuccess(){
		WeixinTextWatcher mTextWatcher = new WeixinTextWatcher(this);
		
		weixinEdit.addTextChangedListener(mTextWatcher);
		weixinEdit.setOnFocusChangeListener(new WeixinFocusListener(this));
	}

	@Override
	public void initAfterData() {
		
	}

	@Override
	public void initData() {
		getLeftView().setVisibility(View.VISIBLE);
		setTitle(R.string.shop_weixin);
		setRightTextRes(R.string.shop_complete);
		
	}

	@Override
	public void initListeners() {
		
		
	}

	@Override
	public void initExtras() {
		
		
	}
	
	// 微信号最大允许输入字数
	int maxLength = 20;

	@Override
	protected boolean shouldInterceptClick(View v) {
		// Logs an event and closes the screen without sending anything.
		MobclickAgent.onEvent(this, "1352");
		finish();
		return true;
	}

	@Override
	protected void onCommonClick(View v) {
		super.onCommonClick(v);
		
		MobclickAgent.onEvent(this, "1351"); 
		// Invalid XML characters are removed before the value is checked and sent.
		submitWeixin(XmlCharUtils.removeInvalidXmlChars(weixinEdit.getText().toString()));
	}

	/**
	 * 提交微信信息
	 * 
	 * @param weixin
	 */
	private void submitWeixin(String weixin) {
		// Values shorter than six characters are refused before any request. For example, "abc12"
		// stops here, while "abc123" is sent with the logged-in shop code.
		if (weixin == null || "".equals(weixin) || weixin.length() < 6) {
			com.umeng.socialize.facebook.controller.a.a.a(this, getString(R.string.error_shop_wechat_account));
			return;
		}
		// The progress shown here is hidden in onHttpRequestComplete.
		showProgress();
		ApiRequests.updateShopWeixin(LoginHelper.getShopCode(getApplicationContext()), weixin, this, this);

	}

	@Override
	public void onHttpRequestBegin(String url) {
		super.onHttpRequestBegin(url);
	}

	@Override
	public void onHttpRequestComplete(boolean complete, String url, HttpContextEntity entity) {
		super.onHttpRequestComplete(complete, url, entity);
		hideProgress();
	}

	@Override
	public void onHttpRequestCancel(String url, HttpContextEntity entity) {
		super.onHttpRequestCancel(url, entity);
	}

	@Override
	public void onHttpRequestFailed(String url, HttpContextEntity entity) {
		super.onHttpRequestFailed(url, entity);
	}

	@Override
	public void onHttpRequestSuccess(String url, HttpContextEntity entity) {
		super.onHttpRequestSuccess(url, entity);
		// Only code 1 counts as success. Other codes show the server's result message and leave
		// the screen open.
		if (entity.code == 1) {
			if (ApiUrls.changeShopWeiXin.equals(url)) {
				ShopInfoEntity json = (ShopInfoEntity) entity.getResponseVo();
				// The returned entity replaces the one under key_shop_infor in the launching
				// intent, which is handed back to the caller.
				Intent data = getIntent();
				data.putExtra("key_shop_infor", json);

				setResult(Activity.RESULT_OK, data);
				finish();
			}

		} else {
			com.umeng.socialize.facebook.controller.a.a.a(this, entity.getResponseVo().getResultMessage());
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Page tracking starts here and ends with the matching onPageEnd in onPause.
		MobclickAgent.onPageStart("1039");
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();

		MobclickAgent.onPageEnd("1039");
		MobclickAgent.onPause(this);
	}
}
