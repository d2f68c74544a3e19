/*
 * Adds a product to the logged-in user's shop and lets the user share it. A button click or
 * submitShare sends addProductToShop with an AddToShopResultListener, which stores the returned
 * shareUrl and, for the sharing type, shows shareView in a dialog. The ShareView callbacks then
 * build the share content, fill in the statistics and dismiss that dialog, and returnBackSuccess
 * uploads those statistics. Each constructor calls initState to create the listener and the
 * statistics object. shareView comes from bindViews, or lazily from submitShare; bindViews needs
 * the container given by the LinearLayout constructors or by setContainer. Logged-out users are
 * sent to login and no request is made.
 */
package com.dalsaza.umgg.ui.stock;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalsaza.umgg.R;
import com.dalsaza.umgg.bean.HomePageShareEntity;
import com.dalsaza.umgg.bean.ShareEntity;
import com.dalsaza.umgg.bean.UpLoadWithShareStatistics;
import com.dalsaza.umgg.share.ShareView;
import com.dalsaza.umgg.share.shareentity.ShareType;
import com.dalsaza.umgg.ui.login.LoginHelper;
import com.dalsaza.umgg.util.ActivityNavigator;
import com.dalsaza.umgg.util.AppConstants;
import com.dalsaza.umgg.util.PriceUtils;
import com.dalsaza.umgg.util.request.ApiRequests;
import com.dalsaza.umgg.util.request.RequestListener;

public class GoodsShareHelper implements View.OnClickListener, ShareView.ReturnBack, ShareView.onShareDialogBoundClickListener {

    public interface ShareCompleteCallback {
        void onComplete();
    }

    /**
     * Built by createShareView. After a successful sharing reply, the result listener shows it
     * inside the dialog.
     */
    ShareView shareView;
    /**
     * Assigned only by AddToShopResultListener when it opens the share dialog. Every ShareView
     * callback in this class dismisses it.
     */
    AlertDialog dialog;
    Context context;
    /**
     * Stays empty until an add-product reply arrives. It is the base of the share target URL and
     * is also passed to the image share screen.
     */
    String shareUrl = "";
    private ViewGroup container;
    private String goodsCode;
    private String goodsName;
    private String defaultImageUrl;
    /**
     * Only a HomePageShareEntity supplies share content. A null entity stops submitShare from
     * sending anything.
     */
    private Object entity;
    /**
     * When non-empty, the add-to-shop click logs an analytics event; onSaleTrack does the same for
     * the on-sale click. Both fields stay null unless the eight-argument constructor is used.
     */
    private String addShopTrack;
    private String onSaleTrack;

    /**
     * Set only by the last constructor. The result listener runs it after a successful sharing
     * reply.
     */
    ShareCompleteCallback successCallback;

    public GoodsShareHelper(Context context, LinearLayout container, String goodsCode, String goodsName, Object entity, String defaultImageUrl) {
        this.context = context;
        this.container = container;
        this.goodsCode = goodsCode;
        this.goodsName = goodsName;
        this.defaultImageUrl = defaultImageUrl;
        this.entity = entity;
        initState();
    }

    public GoodsShareHelper(Context context, LinearLayout container, String goodsCode, String goodsName, String defaultImageUrl, Object entity, String addShopTrack, String onSaleTrack) {
        this.context = context;
        this.container = container;
        this.goodsCode = goodsCode;
        this.goodsName = goodsName;
        this.defaultImageUrl = defaultImageUrl;
        this.entity = entity;
        this.addShopTrack = addShopTrack;
        this.onSaleTrack = onSaleTrack;
        initState();
    }

    /**
     * This constructor sets no container, so bindViews must not be called until setContainer
     * supplies one.
     */
    public GoodsShareHelper(Context context, String goodsCode, String goodsName, String defaultImageUrl, Object entity) {
        this.context = context;
        this.goodsCode = goodsCode;
        this.goodsName = goodsName;
        this.defaultImageUrl = defaultImageUrl;
        this.entity = entity;
        initState();
    }

    public GoodsShareHelper(Context context, String goodsCode, String goodsName, String defaultImageUrl, Object entity, ShareCompleteCallback successCallback) {
        this.context = context;
        this.goodsCode = goodsCode;
        this.goodsName = goodsName;
        this.defaultImageUrl = defaultImageUrl;
        this.entity = entity;
        this.successCallback = successCallback;
        initState();
    }

    /**
     * Creates a fresh share view on every call and wires both buttons found in the container to
     * onClick.
     */
    public void bindViews() {
        createShareView();

        TextView addShopView = (TextView) container.findViewById(R.id.tv_goods_add_shop);
        TextView onSaleView = (TextView) container.findViewById(R.id.tv_goods_on_sale);
        addShopView.setOnClickListener(this);
        onSaleView.setOnClickListener(this);
        shareView.setDialogListener(this);
    }

    /**
     * Sends the same request as the on-sale button but does not hide the container. The share view
     * is created first if it is missing, so that the listener has something to show.
     */
    public void submitShare() {
        if (LoginHelper.isLoggedIn(context)) {
            if (entity != null) {
                if (shareView == null)
                    createShareView();

                ApiRequests.addProductToShop(LoginHelper.getShopCode(context), goodsCode, AppConstants.TYPE_STRING_TWO,
                                                    httpListener, context);
            }
        } else {
            LoginHelper.startLogin(context);
        }
    }

    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;
    public static final int TYPE_THREE = 3;
    private RequestListener httpListener;

    /**
     * Gives each helper its own statistics object and its own listener bound to this helper.
     */
    void initState() {
        statistics = new UpLoadWithShareStatistics();
        httpListener = new AddToShopResultListener(this);
    }

    /**
     * Filled in by onItemOnClick and uploaded by returnBackSuccess. The same object is reused, so
     * each upload carries the values from the latest platform click.
     */
    UpLoadWithShareStatistics statistics;

    @Override
    public void onClick(View v) {
        // The container is hidden on any click, before the login check runs.
        container.setVisibility(View.GONE);
        switch (v.getId()) {
            case R.id.tv_goods_add_shop:
                if (LoginHelper.isLoggedIn(context)) {
                    if (!PriceUtils.isEmpty(addShopTrack)) {
                        com.umeng.analytics.MobclickAgent.onEvent(context, "1019");
                    }
                    ApiRequests.addProductToShop(LoginHelper.getShopCode(context), goodsCode, AppConstants.TYPE_STRING_ONE,
                                                        httpListener, context);
                } else {
                    LoginHelper.startLogin(context);
                }
                break;
            case R.id.tv_goods_on_sale:
                if (LoginHelper.isLoggedIn(context)) {
                    if (!PriceUtils.isEmpty(onSaleTrack)) {
                        com.umeng.analytics.MobclickAgent.onEvent(context, "1020");
                    }
                    ApiRequests.addProductToShop(LoginHelper.getShopCode(context), goodsCode,
                                                        AppConstants.TYPE_STRING_TWO, httpListener, context);
                } else {
                    LoginHelper.startLogin(context);
                }
                break;
        }
    }

    HomePageShareEntity homePageShare;

    /**
     * 创建分享视图
     */
    private void createShareView() {
        shareView = new ShareView(context, this);
        shareView.setDialogListener(this);
        shareView.setShareTopBottomAvailable(true);
        shareView.setSharePlatform(ShareType.WX, ShareType.WXCIRCLE, ShareType.QQ, ShareType.SINA, ShareType.QZONE,
                                      ShareType.LOCALSMS, ShareType.COPY);
    }

    public ViewGroup getContainer() {
        return container;
    }

    public void setContainer(ViewGroup container) {
        this.container = container;
    }

    public String getGoodsCode() {
        return goodsCode;
    }

    public void setGoodsCode(String goodsCode) {
        this.goodsCode = goodsCode;
    }

    @Override
    public void onBottomBtnClick() {
        com.umeng.analytics.MobclickAgent.onEvent(context, "1077");
        dialog.dismiss();
    }

    @Override
    public void onItemOnClick(String textIndex) {
        // textIndex must parse as an integer, or valueOf throws. Values outside 1 to 7 log no
        // event, but the share data and statistics are still prepared.
        switch (Integer.valueOf(textIndex)) {
            //微信
            case 1:
                com.umeng.analytics.MobclickAgent.onEvent(context, "1070");
                break;
            //微信圈
            case 2:
                com.umeng.analytics.MobclickAgent.onEvent(context, "1071");
                break;
            case 3:
                com.umeng.analytics.MobclickAgent.onEvent(context, "1072");
                break;
            case 4:
                com.umeng.analytics.MobclickAgent.onEvent(context, "1073");
                break;
            case 5:
                com.umeng.analytics.MobclickAgent.onEvent(context, "1074");
                break;
            case 6:
                com.umeng.analytics.MobclickAgent.onEvent(context, "1075");
                break;
            case 7:
                com.umeng.analytics.MobclickAgent.onEvent(context, "1076");
                break;
        }

        // Marks this share with the shop code followed by the current time in milliseconds; for
        // example, shop "S1" at 1234 gives "S11234". The same mark goes into both the target URL
        // and the statistics.
        String markCode = LoginHelper.getShopCode(context) + System.currentTimeMillis();
        if (entity != null) {
            // The entity is matched by simple class name, so only an object whose runtime class is
            // named exactly HomePageShareEntity gets share content. Any other type goes straight
            // to the statistics.
            if ("HomePageShareEntity".equals(entity.getClass().getSimpleName())) {
                homePageShare = (HomePageShareEntity) entity;
                // The image falls back in this order: the entity's share image, then
                // defaultImageUrl, then the launcher icon.
                ShareEntity shareEntity = new ShareEntity();
                // 初始化分享内容
                if (!PriceUtils.isEmpty(homePageShare.getShareImgUrl())) {
                    shareEntity.setImageUrl(homePageShare.getShareImgUrl());
                } else if (PriceUtils.isEmpty(homePageShare.getShareImgUrl()) && !PriceUtils.isEmpty(defaultImageUrl)) {
                    shareEntity.setImageUrl(defaultImageUrl);
                } else {
                    shareEntity.setImageID(R.drawable.ic_launcher);
                }
                // Empty content falls back to the default string resource, and an empty title
                // falls back to goodsName.
                if (PriceUtils.isEmpty(homePageShare.getShareContent())) {
                    shareEntity.setShareContent(context.getString(R.string.default_sharecontent) + "");
                } else {
                    shareEntity.setShareContent(homePageShare.getShareContent());
                }
                if (PriceUtils.isEmpty(homePageShare.getShareTitle())) {
                    shareEntity.setShareTitle(goodsName);
                } else {
                    shareEntity.setShareTitle(homePageShare.getShareTitle());
                }

                // Appends the mark and the platform index to the stored URL. For example, "U?id=9"
                // with mark "S11234" and index "3" gives "U?id=9&mk=S11234&pf=3".
                shareEntity.setShareTargetUrl(shareUrl + "&mk=" + markCode + "&pf=" + textIndex);

                // 初始化短信、复制内容
                shareEntity.setSmsContent(shareEntity.getShareContent() + shareEntity.getShareTargetUrl());
                // Like the SMS text, the copy text is the share content followed directly by the
                // target URL, with no separator.
                shareEntity.setCopyContent(shareEntity.getShareContent() + shareEntity.getShareTargetUrl());
                shareView.setShareData(shareEntity, "1");
            }
        }

        // The statistics are recorded whatever the entity type, using the same mark and platform
        // index as the URL.
        statistics.setGoodsCode(goodsCode);
        statistics.setGoodsName(goodsName);
        statistics.setShopCode(LoginHelper.getShopCode(context));
        statistics.setMarkCode(markCode);
        statistics.setSharePlatform(textIndex);
        statistics.setIsOpen("2");
        statistics.setStatisticsType("2");

        // The dialog is dismissed only after the share data and statistics have been set.
        dialog.dismiss();
    }

    @Override
    public void onTittleClick(String operationType) {
        com.umeng.analytics.MobclickAgent.onEvent(context, "1078");
        // Opens the image share screen with the share URL kept from the last add-product reply.
        ActivityNavigator.openImageWriterShare(context, shareUrl, goodsCode, goodsName);
        dialog.dismiss();
    }

    /**
     * Sends the statistics last filled in by onItemOnClick through the shared listener, whose
     * success handler ignores this URL.
     */
    @Override
    public void returnBackSuccess() {
        ApiRequests.uploadShareStatistics(statistics, httpListener, context);
    }

}
