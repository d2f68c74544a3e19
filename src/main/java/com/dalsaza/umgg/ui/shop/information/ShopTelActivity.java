/*
 * Shows the shop's phone number. When a ShopInfoEntity was passed, it offers a change action that
 * opens ShopTelChageActivity with the same entity. When that screen returns RESULT_OK with a
 * non-null entity, this screen passes it on to its own caller with RESULT_OK and closes, so the
 * updated info travels two screens back.
 */
package com.dalsaza.umgg.ui.shop.information;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dalsaza.umgg.R;
import com.dalsaza.umgg.bean.responseentity.ShopInfoEntity;
import com.dalsaza.umgg.ui.frame.BaseActivity;

public class ShopTelActivity extends BaseActivity {

    private TextView telText;

    private ShopInfoEntity shopInfo;

    @Override
    public void initViews() {
        setContentView(R.layout.activity_telephone);
        telText = (TextView) findViewById(R.id.tv_tel);

        shopInfo = (ShopInfoEntity) getIntent().getSerializableExtra("key_shop_infor");

        if (shopInfo != null) {
            telText.setText(shopInfo.getPhone());
        }
    }

    @Override
    public void initAfterData() {

    }

    @Override
    public void initData() {
        getLeftView().setVisibility(View.VISIBLE);

        if (shopInfo != null) {
            // Without an entity, no change label is set.
            setRightTextRes(R.string.shop_change);
        }

        setTitle(R.string.tel);
    }

    @Override
    public void initListeners() {

    }

    @Override
    protected void onCommonClick(View v) {
        super.onCommonClick(v);

        Intent intent = new Intent();

        intent.setClass(this, ShopTelChageActivity.class);
        intent.putExtra("key_shop_infor", shopInfo);
        // Request code 0 is the one onActivityResult matches.
        startActivityForResult(intent, 0);
    }

    @Override
    public void initExtras() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 0:

                    // data must be non-null for a RESULT_OK here. A reply without the entity
                    // leaves this screen open, still showing the old number.
                    if (data.getSerializableExtra("key_shop_infor") != null) {
                        shopInfo = (ShopInfoEntity) data.getSerializableExtra("key_shop_infor");
                        Intent intent = new Intent(ShopTelActivity.this, ShopInforActivity.class);
                        intent.putExtra("key_shop_infor", shopInfo);
                        setResult(RESULT_OK, intent);
                        finish();

                    }
                    break;
            }
        }
    }

}
