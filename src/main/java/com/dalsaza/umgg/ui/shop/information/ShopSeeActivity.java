/*
 * Shows a shop's page in a BaseWebView and offers a share dialog for it. initViews reads the
 * ShopInfoEntity from the intent. initData then sets the title, shows the share icon and
 * configures the web view, so it needs initViews to have run first. The configuration turns
 * JavaScript on, disables the cache, exposes ShopSeeJsBridge to page scripts as "notify", sets
 * custom web and chrome clients, and loads getShopUrl. onCommonClick creates one ShareView on
 * first use, with this activity as its listener, and shows it in a centered dialog. onItemOnClick
 * fills a ShareEntity from the shop fields and dismisses that dialog.
 */
package com.dalsaza.umgg.ui.shop.information;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;

import com.dalsaza.umgg.R;
import com.dalsaza.umgg.bean.ShareEntity;
import com.dalsaza.umgg.bean.responseentity.ShopInfoEntity;
import com.dalsaza.umgg.share.ShareView;
import com.dalsaza.umgg.share.shareentity.ShareType;
import com.dalsaza.umgg.ui.frame.BaseActivity;
import com.dalsaza.umgg.ui.frame.BaseWebView;
import com.dalsaza.umgg.util.DialogUtil;
import com.dalsaza.umgg.util.PriceUtils;

public class ShopSeeActivity extends BaseActivity implements ShareView.onShareDialogBoundClickListener {

    private BaseWebView webView;

    ShopInfoEntity shopInfo;

    private AlertDialog shareDialog;

    private ShareView shareView;

    @Override
    public void initViews() {
        setContentView(R.layout.activity_shop_see);
        webView = (BaseWebView) findViewById(R.id.webview);

        if (getIntent() != null) {
            shopInfo = (ShopInfoEntity) getIntent().getSerializableExtra("key_shop_infor");
        }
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

        if (shopInfo != null) {
            // An entity with an empty name leaves the title unset instead of using shop_see_shop.
            if (!TextUtils.isEmpty(shopInfo.getShopName())) {
                setTitleText(shopInfo.getShopName());
            }
        } else {
            setTitle(R.string.shop_see_shop);
        }

        getRightView().setVisibility(View.VISIBLE);
        setRightIcon(R.drawable.icon_qr_share);

        onSuccess();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void onSuccess() {

        webView.getSettings().setJavaScriptEnabled(true);
        // LOAD_NO_CACHE makes each load fetch from the network, so shop edits appear on reload.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Page scripts reach the bridge through the global name "notify", so renaming it breaks
        // any page code that calls it.
        webView.addJavascriptInterface(new ShopSeeJsBridge(this), "notify");

        webView.setShowLoading(true);
        webView.setWebViewClient(new SeeWebViewClient(this, webView));
        webView.setWebChromeClient(new SeeWebViewHelper(this, webView));

        // Without an entity nothing is loaded, and the web view stays empty.
        if (shopInfo != null) {
            webView.loadUrl(shopInfo.getShopUrl());
        }
    }

    @Override
    protected void onCommonClick(View v) {
        super.onCommonClick(v);
        // Sharing requires an entity, because onItemOnClick reads shopInfo fields without null
        // checks.
        if (shopInfo != null) {
            // One ShareView is built and reused across dialogs, while shareDialog is replaced by
            // each new dialog.
            if (shareView == null) {
                createShareView();
            }
            shareDialog = DialogUtil.showCenterDialog(this, shareView);

        }
    }

    private ShareView createShareView() {
        shareView = new ShareView(this);
        shareView.setShareTopBottomAvailable(false);
        shareView.setDialogListener(this);
        shareView.setSharePlatform(ShareType.WX, ShareType.WXCIRCLE, ShareType.QQ,
                ShareType.SINA, ShareType.QZONE, ShareType.LOCALSMS, ShareType.COPY);

        return shareView;
    }

    @Override
    public void onTittleClick(String platform) {

    }

    @Override
    public void onBottomBtnClick() {

    }

    @Override
    public void onItemOnClick(String item) {
        ShareEntity entity = new ShareEntity();
        entity.setShareTitle(shopInfo.getShopName());
        // With no introduction, the share text falls back to the default_shareshop string.
        if (PriceUtils.isEmpty(shopInfo.getShopIntroduction())) {
            entity.setShareContent(getString(R.string.default_shareshop));
        } else {
            entity.setShareContent(shopInfo.getShopIntroduction());
        }

        entity.setShareTargetUrl(shopInfo.getShopUrl());
        // The SMS and copy texts are the name directly followed by the URL with no separator. For
        // example, name "Tea" and URL "u" give "Teau".
        entity.setSmsContent(shopInfo.getShopName() + shopInfo.getShopUrl());
        entity.setCopyContent(shopInfo.getShopName() + shopInfo.getShopUrl());

        // With no logo URL, the bundled default avatar is shared by resource id.
        if (PriceUtils.isEmpty(shopInfo.getShopImgUrl())) {
            entity.setImageID(R.drawable.icon_default_avatar);
        } else {
            entity.setImageUrl(shopInfo.getShopImgUrl());
        }

        shareView.setShareData(entity, "1");

        // shareDialog was set by onCommonClick before the dialog that triggers this handler was
        // shown.
        shareDialog.dismiss();
    }
}
