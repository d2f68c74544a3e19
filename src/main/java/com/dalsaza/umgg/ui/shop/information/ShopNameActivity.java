/*
 * Edits a shop's name. The current name comes from the intent's ShopInfoEntity and is prefilled
 * with the cursor at its end. NameTextWatcher and NameFocusListener are attached after the
 * prefill. onCommonClick strips characters with removeInvalidXmlChars, rejects an empty result,
 * and otherwise shows progress and calls ApiRequests.updateShopName with this activity as the
 * callback. On success for ApiUrls.changeShopName, the returned entity replaces the one in the
 * launching intent, which is returned with RESULT_OK; progress is hidden on completion or cancel.
 */
package com.dalsaza.umgg.ui.shop.information;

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

public class ShopNameActivity extends BaseActivity {

    EditText nameEdit;

    ShopInfoEntity shopInfo;

    private boolean tempFlag;
    private String tempName;
    private int tempCount;
    int maxLength = 20;

    @Override
    public void initViews() {
        setContentView(R.layout.activity_shop_name);

        nameEdit = (EditText) findViewById(R.id.edt_shop_name);

        shopInfo = (ShopInfoEntity) getIntent().getSerializableExtra("key_shop_infor");

        if (shopInfo != null) {
            nameEdit.setText(shopInfo.getShopName());
            // When an entity is passed, getShopName() must be non-null, since its length is read
            // to place the cursor after the last character.
            nameEdit.setSelection(shopInfo.getShopName().length());
        }

        onSuccess();
    }

    /**
     * Returning true consumes the click. The edit is dropped and setResult is not called, so the
     * caller receives RESULT_CANCELED.
     */
    @Override
    protected boolean shouldInterceptClick(View v) {
        MobclickAgent.onEvent(this, "1327");
        finish();
        return true;
    }

    @Override
    protected void onCommonClick(View v) {
        super.onCommonClick(v);
        MobclickAgent.onEvent(this, "1328");
        // submitName checks the cleaned text, not the raw field, for emptiness.
        submitName(XmlCharUtils.removeInvalidXmlChars(nameEdit.getText().toString()));
    }

    /**
     * The listeners are added after setText in initViews, so the prefill does not reach the
     * watcher.
     */
    private void onSuccess() {
        NameTextWatcher nametextwatcher = new NameTextWatcher(this);
        nameEdit.addTextChangedListener(nametextwatcher);

        nameEdit.setOnFocusChangeListener(new NameFocusListener(this));
    }

    @Override
    public void initAfterData() {

    }

    @Override
    public void initData() {
        getLeftView().setVisibility(View.VISIBLE);
        setTitle(R.string.shop_name);
        setRightTextRes(R.string.shop_complete);
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initExtras() {
    }

    private void submitName(String data) {

        // Only null or zero-length text triggers the shop_no_name message; a name of spaces is
        // sent as is.
        if (data == null || "".equals(data)) {
            com.umeng.socialize.facebook.controller.a.a.a(this, this.getString(R.string.shop_no_name));
        } else {
            // Progress is shown before the request: without a network the request reports its
            // failure and completion at once, and onHttpRequestComplete hides it.
            showProgress();
            ApiRequests.updateShopName(LoginHelper.getShopCode(this.getApplicationContext()), data, this, this);
        }

    }

    @Override
    public void onHttpRequestBegin(String url) {
        super.onHttpRequestBegin(url);
    }

    @Override
    public void onHttpRequestFailed(String url, HttpContextEntity entity) {
        super.onHttpRequestFailed(url, entity);
    }

    @Override
    public void onHttpRequestSuccess(String url, HttpContextEntity entity) {
        super.onHttpRequestSuccess(url, entity);
        // A code other than 1 means the rename was refused. The result message is passed on and
        // the screen stays open.
        if (entity.code != 1) {
            com.umeng.socialize.facebook.controller.a.a.a(ShopNameActivity.this, entity.getResponseVo().getResultMessage());
        } else {

            // Reusing getIntent() as the result returns the caller's own extras, with
            // "key_shop_infor" replaced by the server's entity.
            if (ApiUrls.changeShopName.equals(url)) {

                ShopInfoEntity responseVo = (ShopInfoEntity) entity.getResponseVo();
                getIntent().putExtra("key_shop_infor", responseVo);
                setResult(RESULT_OK, getIntent());
                finish();
            }
        }
    }

    @Override
    public void onHttpRequestCancel(String url, HttpContextEntity entity) {
        super.onHttpRequestCancel(url, entity);
        // Cancel also hides progress, because showProgress ran before the request was sent.
        hideProgress();
    }

    @Override
    public void onHttpRequestComplete(boolean success, String url, HttpContextEntity result) {
        super.onHttpRequestComplete(success, url, result);
        hideProgress();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page start/end and resume/pause are paired under one page id.
        MobclickAgent.onPageStart("1033");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("1033");
        MobclickAgent.onPause(this);
    }


}
