/*
 * Shows a confirmation screen after goods are added, offering to add another item or to share the
 * new one. initData binds the views and reads the goods code, name and share entity from the
 * launching intent. initListeners makes this activity the click handler, and onClick either
 * reopens the add screen or builds a share helper from the stored extras. Page start and end are
 * logged to Umeng analytics around resume and pause.
 */
package com.dalsaza.umgg.ui.shop.goods;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalsaza.umgg.R;
import com.dalsaza.umgg.bean.HomePageShareEntity;
import com.dalsaza.umgg.ui.frame.BaseActivity;
import com.dalsaza.umgg.ui.stock.GoodsShareHelper;
import com.umeng.analytics.MobclickAgent;

public class GoodsAddSuccessActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Assigned in initData, so initListeners needs initData to have run first or it sets listeners
     * on null views.
     */
    private LinearLayout addGoodsContinueLayout;
    private TextView shareNowView;

    private String goodsCode;
    private String goodsName;
    private HomePageShareEntity shareEntity;

    @Override
    public void initViews() {
        setContentView(R.layout.activity_goods_add_success);
    }

    @Override
    public void initListeners() {
        addGoodsContinueLayout.setOnClickListener(this);
        shareNowView.setOnClickListener(this);
    }

    @Override
    public void initAfterData() {

    }

    @Override
    public void initExtras() {

    }

    @Override
    public void initData() {
        setTitleText(getString(R.string.add_goods_success));
        getLeftView().setVisibility(View.VISIBLE);
        addGoodsContinueLayout = (LinearLayout) findViewById(R.id.add_goods_continue);
        shareNowView = (TextView) findViewById(R.id.share_now);

        onSuccess();
    }

    private void onSuccess() {
        // getStringExtra returns null when the launching intent lacks the key, and these values
        // are passed to the share helper as they are.
        goodsCode = getIntent().getStringExtra("GOODS_CODE");
        goodsName = getIntent().getStringExtra("GOODS_NAME");
        shareEntity = (HomePageShareEntity) getIntent().getSerializableExtra("SHARE_ENTITY");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_goods_continue:
                MobclickAgent.onEvent(GoodsAddSuccessActivity.this,"1529");
                Intent intent = new Intent(this, GoodsAddActivity.class);
                // If a GoodsAddActivity is already in the task, the activities above it, this one
                // included, are finished so the user returns to it rather than stacking another
                // copy.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                break;
            case R.id.share_now:
                MobclickAgent.onEvent(GoodsAddSuccessActivity.this,"1530");
                GoodsShareHelper goodsShareHelper = new GoodsShareHelper(GoodsAddSuccessActivity.this,goodsCode,
                        goodsName,"",shareEntity);
                goodsShareHelper.submitShare();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The same page id is ended in onPause, so each visible period is recorded as one page
        // view.
        MobclickAgent.onPageStart("101071");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("101071");
        MobclickAgent.onPause(this);
    }
}
