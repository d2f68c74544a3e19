/*
 * Shows the shop's profile from a ShopInfoEntity passed in the starting intent and opens a
 * separate screen for each field. Field screens started for a result send back the whole updated
 * entity under "key_shop_infor". onActivityResult replaces shopInfo with it and refreshes the one
 * matching label. The logo row opens a picture-source menu. Results under codes 6 and 20 crop an
 * image Uri, and code 2000 uploads it, while a successful setImage response shows the new logo and
 * stores its URL in shopInfo.
 */
package com.dalsaza.umgg.ui.shop.information;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalsaza.umgg.R;
import com.dalsaza.umgg.bean.HttpContextEntity;
import com.dalsaza.umgg.bean.responseentity.ShopInfoEntity;
import com.dalsaza.umgg.bean.responseentity.UpLoadImageEntity;
import com.dalsaza.umgg.ui.frame.BaseActivity;
import com.dalsaza.umgg.ui.login.LoginHelper;
import com.dalsaza.umgg.ui.manager.ContextManager;
import com.dalsaza.umgg.ui.shop.adress.AddressManagerActivity;
import com.dalsaza.umgg.ui.view.dialog.BottomMenuDialog;
import com.dalsaza.umgg.util.ActivityNavigator;
import com.dalsaza.umgg.util.ImageLoaderUtils;
import com.dalsaza.umgg.util.request.ApiRequests;
import com.dalsaza.umgg.util.request.ApiUrls;

import java.io.File;
import java.util.Arrays;
import java.util.List;

/**
 * 商铺信息管理页面
 *
 */
public class ShopInforActivity extends BaseActivity implements View.OnClickListener {
    /**
     * The entity behind every label. It is null when the intent carries no extra, and it is
     * replaced by returned edits, so later field screens receive the latest copy.
     */
    private ShopInfoEntity shopInfo;

    private TextView shopNameView;
    private ImageView shopLogoView;
    private TextView shopIntroductView;
    private TextView telView;
    private TextView weixinNumView;
    private RelativeLayout layoutShopLink;
    private RelativeLayout layoutShopLogo;
    private RelativeLayout layoutShopSignature;
    private RelativeLayout layoutShopName;
    private RelativeLayout layoutShopIntroduct;
    private LinearLayout layoutShopTel;
    private RelativeLayout layoutShopWeixin;
    private LinearLayout layoutShopAddress;
    /**
     * Uri of the image being cropped or uploaded. The crop branches overwrite it, the 2000 branch
     * reads it, and it is saved and restored as a string so it outlives recreation of the
     * activity.
     */
    Uri imageUri;

    /**
     * Screens pair with these codes by number as used in onClick: introduction uses 3, phone 4 and
     * weixin 5, and onActivityResult reads each result under that same number.
     */
    private final int requestCodeShopName = 0;
    private final int requestCodeShopLink = 1;
    private final int requestCodeShopIntroduct = 2;
    private final int requestCodeShopTel = 3;
    private final int requestCodeShopWeixin = 4;
    private final int requestCodeShopSignature = 5;
    private final int requestCodeShopImage = 6;

    @Override
    public void initViews() {
        setContentView(R.layout.activity_shop_infor);
        shopNameView = (TextView) this.findViewById(R.id.tv_shop_name);
        shopLogoView = (ImageView) this.findViewById(R.id.im_shop_logo);
        shopIntroductView = (TextView) this.findViewById(R.id.tv_shop_introduct);
        telView = (TextView) this.findViewById(R.id.tv_tel);
        weixinNumView = (TextView) this.findViewById(R.id.tv_weixin_num);
        layoutShopLink = (RelativeLayout) this.findViewById(R.id.layout_shop_link);
        layoutShopName = (RelativeLayout) this.findViewById(R.id.layout_shop_name);
        layoutShopIntroduct = (RelativeLayout) this.findViewById(R.id.layout_shop_introduct);
        layoutShopTel = (LinearLayout) this.findViewById(R.id.layout_shop_tel);
        layoutShopWeixin = (RelativeLayout) this.findViewById(R.id.layout_shop_weixin);
        layoutShopLogo = (RelativeLayout) this.findViewById(R.id.layout_shop_log);
        layoutShopSignature = (RelativeLayout) this.findViewById(R.id.layout_shop_sinature);
        layoutShopAddress = (LinearLayout) findViewById(R.id.layout_shop_adress);
        shopInfo = (ShopInfoEntity) getIntent().getSerializableExtra("key_shop_infor");
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Parses back the string onSaveInstanceState stored under "uri"; with no saved value
        // imageUri keeps whatever it held.
        if (savedInstanceState != null && savedInstanceState.getString("uri") != null)
            imageUri = Uri.parse(savedInstanceState.getString("uri"));
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void initListeners() {
        // Every row shares this activity's onClick, which dispatches on the row's view id.
        layoutShopLink.setOnClickListener(this);
        layoutShopName.setOnClickListener(this);
        layoutShopIntroduct.setOnClickListener(this);
        layoutShopTel.setOnClickListener(this);
        layoutShopWeixin.setOnClickListener(this);
        layoutShopSignature.setOnClickListener(this);
        layoutShopLogo.setOnClickListener(this);
        layoutShopAddress.setOnClickListener(this);
    }

    @Override
    public void initAfterData() {
    }

    @Override
    public void initExtras() {
    }

    @Override
    public void initData() {
        // Fills the labels from shopInfo. With no entity only the default avatar is set, and the
        // text labels are left untouched.
        getLeftView().setVisibility(View.VISIBLE);
        setTitle(R.string.shop_infor);
        if (shopInfo != null) {
            shopNameView.setText(shopInfo.getShopName());
            shopIntroductView.setText(shopInfo.getShopIntroduction());
            telView.setText(shopInfo.getPhone());
            weixinNumView.setText(shopInfo.getWeixin());
            ImageLoaderUtils.displayImageWithResId(shopInfo.getShopImgUrl(),
                    shopLogoView, null, R.drawable.icon_default_avatar);
        } else
            shopLogoView.setImageResource(R.drawable.icon_default_avatar);
    }

    @Override
    public void onClick(View v) {
        // One Intent is built per click and given a target only in the matching case. Rows that
        // expect edits back use startActivityForResult, while signature, link and address are
        // started without a result.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.layout_shop_log:
                com.umeng.analytics.MobclickAgent.onEvent(this, "1321");
                // onSuccess only opens the picture-source menu for the logo.
                onSuccess();
                break;
            case R.id.layout_shop_name:
                com.umeng.analytics.MobclickAgent.onEvent(this, "1320");
                intent.setClass(this, ShopNameActivity.class);
                intent.putExtra("key_shop_infor", shopInfo);
                startActivityForResult(intent, requestCodeShopName);
                break;
            case R.id.layout_shop_introduct:
                intent.setClass(this, ShopIntroductActivity.class);
                intent.putExtra("key_shop_infor", shopInfo);
                // The introduction screen reports back under requestCodeShopTel (3), the branch
                // that refreshes the introduction label.
                startActivityForResult(intent, requestCodeShopTel);
                break;
            case R.id.layout_shop_sinature:
                intent.setClass(this, ShopSignatureActivity.class);
                intent.putExtra("key_shop_infor", shopInfo);
                startActivity(intent);
                break;
            case R.id.layout_shop_link:
                com.umeng.analytics.MobclickAgent.onEvent(this, "1323");
                intent.setClass(this, ShopLinkActivity.class);
                intent.putExtra("key_shop_infor", shopInfo);
                startActivity(intent);
                break;
            case R.id.layout_shop_tel:
                com.umeng.analytics.MobclickAgent.onEvent(this, "1324");
                intent.setClass(this, ShopTelActivity.class);
                intent.putExtra("key_shop_infor", shopInfo);
                // The phone screen reports back under requestCodeShopWeixin (4), the branch that
                // refreshes the phone label.
                startActivityForResult(intent, requestCodeShopWeixin);
                break;
            case R.id.layout_shop_weixin:
                com.umeng.analytics.MobclickAgent.onEvent(this, "1325");
                intent.setClass(this, ShopWeixinActivity.class);
                intent.putExtra("key_shop_infor", shopInfo);
                // The weixin screen reports back under requestCodeShopSignature (5), the branch
                // that refreshes the weixin label.
                startActivityForResult(intent, requestCodeShopSignature);
                break;

            case R.id.layout_shop_adress:
                com.umeng.analytics.MobclickAgent.onEvent(this, "1491");
                // The address screen gets no shop entity, and no result is awaited from it.
                intent.setClass(this, AddressManagerActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored, so backing out of a field screen leaves
        // shopInfo and the labels unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case requestCodeShopName:
                    ShopInfoEntity infoEntity = (ShopInfoEntity) data.getSerializableExtra("key_shop_infor");
                    // A result without the extra is skipped, so the current entity and name label
                    // stay in place.
                    if (infoEntity != null) {
                        shopInfo = infoEntity;
                        shopNameView.setText(infoEntity.getShopName());
                    }

                    break;
                case requestCodeShopIntroduct:
                    // Only the entity is replaced here; no label is refreshed.
                    shopInfo = (ShopInfoEntity) data.getSerializableExtra("key_shop_infor");
                    break;
                case requestCodeShopTel:
                    ShopInfoEntity infoEntity1 = (ShopInfoEntity) data
                            .getSerializableExtra("key_shop_infor");
                    if (infoEntity1 != null) {
                        shopInfo = infoEntity1;
                        shopIntroductView.setText(infoEntity1.getShopIntroduction());
                    }
                    break;
                case requestCodeShopWeixin:
                    shopInfo = (ShopInfoEntity) data.getSerializableExtra("key_shop_infor");
                    telView.setText(shopInfo.getPhone());
                    break;
                case requestCodeShopSignature:
                    shopInfo = (ShopInfoEntity) data.getSerializableExtra("key_shop_infor");
                    weixinNumView.setText(shopInfo.getWeixin());
                    break;
                case requestCodeShopImage:
                    // A picked image arrives as the result's data Uri. It is replaced by the Uri
                    // cropImageToUri returns for a 150 by 150 crop, the same field the 2000 branch
                    // reads for the upload.
                    imageUri = data.getData();
                    if (imageUri != null) {
                        imageUri = ActivityNavigator.cropImageToUri(this, imageUri, 150, 150);
                    }
                    break;
                case 20:
                    // Code 20 reads nothing from the result and crops the imageUri already stored
                    // in the field.
                    if (imageUri != null) {
                        imageUri = ActivityNavigator.cropImageToUri(this, imageUri, 150, 150);
                    }
                    break;
                case 2000:
                    if (imageUri != null) {
                        try {
                            String imagePath = null;
                            // The MediaStore DATA column gives a file path for the Uri. If the
                            // cursor has no row, imagePath stays null, new File(null) throws a
                            // NullPointerException, and the catch ends the branch without an
                            // upload.
                            String[] imageprojection = {MediaStore.Images.Media.DATA};
                            Cursor imagecursor = getContentResolver().query(imageUri,
                                    imageprojection, null, null, null);
                            if (imagecursor != null) {
                                if (imagecursor.moveToFirst()) {
                                    int ImageID = imagecursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                                    imagePath = imagecursor.getString(ImageID);
                                }
                                imagecursor.close();//用来取原图地址
                                File image = new File(imagePath);
                                ApiRequests.uploadGoodsImage(image, null, "1", null, LoginHelper.getShopCode(getApplicationContext()), this, this);
                            } else {
                                // When the query returns no cursor, the Uri's own path is used as
                                // the file to upload.
                                File image = new File(imageUri.getPath());
                                ApiRequests.uploadGoodsImage(image, null, "1", null, LoginHelper.getShopCode(getApplicationContext()), this, this);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        if (imageUri != null) {
            // The Uri is stored as a String through putSerializable, which getString can read back
            // in onRestoreInstanceState.
            outState.putSerializable("uri", imageUri.toString());
        }
        super.onSaveInstanceState(outState);
    }

    private void onSuccess() {
        // Builds a bottom menu from the R.array.picture_phone strings and gives PhotoPickListener
        // both this activity and the dialog.
        List<String> lst = Arrays.asList(this
                .getResources().getStringArray(
                        R.array.picture_phone));
        BottomMenuDialog dialog = new BottomMenuDialog(
                this, lst);
        dialog.setItemClickListener(new PhotoPickListener(this, dialog));
        dialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the current-activity reference held by ContextManager so it no longer points at
        // this destroyed screen.
        ContextManager.getInstance().setCurrentActivity(null);
    }

    @Override
    public void onHttpRequestBegin(String requestTag) {
        super.onHttpRequestBegin(requestTag);
        // Every request, whatever its tag, shows the same photo-upload progress message.
        showProgressWithMessage("正在上传照片。。。。");
    }

    @Override
    public void onHttpRequestSuccess(String requestTag,
                                     HttpContextEntity t) {
        super.onHttpRequestSuccess(requestTag, t);
        // Progress is hidden before the code check, so it closes for both success and error codes.
        hideProgress();
        if (t.code == 1) {
            // Only the setImage request updates the logo. The response is cast to
            // UpLoadImageEntity, and its URL is stored in shopInfo when there is one and shown in
            // the logo view.
            if (ApiUrls.setImage.equals(requestTag) && t.getRequestVo() != null) {
                UpLoadImageEntity uit = (UpLoadImageEntity) t.getResponseVo();
                if (shopInfo != null)
                    shopInfo.setShopImgUrl(uit.getImgUrl());
                ImageLoaderUtils.displayImage(uit.getImgUrl(), shopLogoView);
            }
        } else {
            com.umeng.socialize.facebook.controller.a.a.a(this, t.getResponseVo().getResultMessage());
        }
    }

    @Override
    public void onHttpRequestFailed(String requestTag,
                                    HttpContextEntity requestEntity) {
        super.onHttpRequestFailed(requestTag, requestEntity);
        // A failed request only closes the progress; the logo and shopInfo stay as they were.
        hideProgress();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onPageStart uses the same page name as onPageEnd in onPause, so the two calls mark one
        // page visit.
        com.umeng.analytics.MobclickAgent.onPageStart("1032");
        com.umeng.analytics.MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPageEnd("1032");
        com.umeng.analytics.MobclickAgent.onPause(this);
    }

}
