/*
 * Shows a shop's name, logo, introduction and QR code image from the ShopInfoEntity in the intent,
 * and lets the user share a snapshot of the QR area. Without an entity, the logo and QR image fall
 * back to bundled drawables and the text views keep their layout contents. onCommonClick renders
 * qrLayout to a Bitmap with ViewBitmapUtil. For a logged-in user it then builds a new ShareView
 * limited to the WX, WXCIRCLE, QQ and SINA platforms and shows it in a centered dialog; otherwise
 * it starts login. A long press on the QR image goes to LinkLongClickListener.
 */
package com.dalsaza.umgg.ui.shop.information;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalsaza.umgg.R;
import com.dalsaza.umgg.bean.ShareEntity;
import com.dalsaza.umgg.bean.responseentity.ShopInfoEntity;
import com.dalsaza.umgg.share.ShareView;
import com.dalsaza.umgg.share.shareentity.ShareType;
import com.dalsaza.umgg.ui.frame.BaseActivity;
import com.dalsaza.umgg.ui.login.LoginHelper;
import com.dalsaza.umgg.util.DialogUtil;
import com.dalsaza.umgg.util.ImageLoaderUtils;
import com.dalsaza.umgg.util.ViewBitmapUtil;
import com.umeng.analytics.MobclickAgent;

/**
 * 店铺链接
 */
public class ShopLinkActivity extends BaseActivity {

    private TextView nameText;

    private ImageView logoImage;

    private TextView addressText;

    /**
     * The rendered pixels of this container become the shared image, so anything laid out inside
     * it appears in the share.
     */
    private LinearLayout qrLayout;

    ImageView qrImage;

    /**
     * Holds the dialog returned by DialogUtil.showCenterDialog for the latest share.
     */
    AlertDialog shareDialog;

    private ShareView shareView;

    @Override
    public void initViews() {
        setContentView(R.layout.activity_shop_link);
        nameText = (TextView) findViewById(R.id.tv_link_name);
        logoImage = (ImageView) findViewById(R.id.imv_link_logo);
        addressText = (TextView) findViewById(R.id.tv_link_address);
        qrLayout = (LinearLayout) findViewById(R.id.layout_qr);
        qrImage = (ImageView) findViewById(R.id.imv_icon);

        ShopInfoEntity info = (ShopInfoEntity)
                getIntent().getSerializableExtra("key_shop_infor");

        if (info != null) {
            nameText.setText(info.getShopName());
            // Each image load passes the same default drawable that the else branch sets directly
            // when no entity is given.
            ImageLoaderUtils.displayImageWithResId(info.getShopImgUrl(), logoImage, null, R.drawable
                            .icon_default_avatar);
            ImageLoaderUtils.displayImageWithResId(info.getShopCodeUrl(), qrImage, null, R.drawable
                    .bg_two_dimension_code);
            // The address view is filled from the shop introduction.
            addressText.setText(info.getShopIntroduction());
        } else {
            logoImage.setImageResource(R.drawable.icon_default_avatar);
            qrImage.setImageResource(R.drawable.bg_two_dimension_code);
        }

        qrImage.setOnLongClickListener(new LinkLongClickListener(this));
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initAfterData() {

    }

    @Override
    public void initExtras() {

    }

    @Override
    public void initData() {
        getLeftView().setVisibility(View.VISIBLE);
        getRightView().setVisibility(View.VISIBLE);
        getRightView().setBackgroundResource(R.drawable.icon_qr_share);

        setTitle(R.string.shop_link_title);
    }

    @Override
    protected void onCommonClick(View v) {
        // The capture happens on each click, so the snapshot shows whatever the QR image holds at
        // that moment, including the placeholder.
        Bitmap bitmap = ViewBitmapUtil.captureView(qrLayout);
        ShareEntity entity = new ShareEntity();
        entity.setImageBitmap(bitmap);
        // The "bitmap" type goes with the in-memory image set just above.
        entity.setImageType("bitmap");
        // The event is logged before the login check, so it also counts taps from logged-out
        // users.
        MobclickAgent.onEvent(this, "1330");
        if (LoginHelper.isLoggedIn(getApplicationContext())) {
            // onSuccess assigns a new ShareView to the field on every click, so shareView is
            // non-null before setShareData. Its return value is not used here.
            onSuccess();
            shareView.setShareData(entity, "1");
            shareDialog = DialogUtil.showCenterDialog(ShopLinkActivity.this, shareView);
        } else {
            // On this path no share dialog appears, and the user must tap again after logging in.
            LoginHelper.startLogin(this.getApplicationContext());
        }
    }

    private ShareView onSuccess() {
        shareView = new ShareView(this);
        shareView.setDialogListener(new ShareDialogListener(this));
        shareView.setShareTopBottomAvailable(false);
        shareView.setSharePlatform(ShareType.WX, ShareType.WXCIRCLE, ShareType.QQ, ShareType.SINA);
        return shareView;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page start/end and resume/pause are paired under one page id.
        MobclickAgent.onPageStart("1034");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("1034");
        MobclickAgent.onPause(this);
    }
}
