/*
 * Static helpers that turn screen-level arguments into typed request entities and hand them to the
 * shared HttpRequestManager singleton, one endpoint per method. Most methods create a fresh
 * entity, copy their string or list arguments into it through setters, and pass it along with an
 * ApiUrls endpoint, the response class to expect, the caller's RequestListener and a trailing
 * boolean flag. Three send paths are used: request() for plain calls, requestWithOptions() when a
 * RequestOptionsEntity from createRequestOptions must travel with the call, and upload() for image
 * data. The class keeps no fields, so calls share no state and need no particular order; each call
 * builds its own entity and options.
 */
package com.dalsaza.umgg.util.request;

import android.content.Context;
import android.util.Log;

import com.dalsaza.umgg.bean.EditGoodsStyleEntity;
import com.dalsaza.umgg.bean.ScanGoodsGroupEntity;
import com.dalsaza.umgg.bean.UpLoadWithShareStatistics;
import com.dalsaza.umgg.bean.requestentity.AddAddressRequestEntity;
import com.dalsaza.umgg.bean.requestentity.AddGoodsToShopRequestEntity;
import com.dalsaza.umgg.bean.requestentity.AddPapersInfoRequestEntity;
import com.dalsaza.umgg.bean.requestentity.AddProductRequestEntity;
import com.dalsaza.umgg.bean.requestentity.AddUserBankListRequestEntity;
import com.dalsaza.umgg.bean.requestentity.AddWithdrawalRecodeRequestEntity;
import com.dalsaza.umgg.bean.requestentity.AddressListRequestEntity;
import com.dalsaza.umgg.bean.requestentity.AppUpdateRequestEntity;
import com.dalsaza.umgg.bean.requestentity.AutoGetBankTypeRequestEntity;
import com.dalsaza.umgg.bean.requestentity.BandCardRequestEntity;
import com.dalsaza.umgg.bean.requestentity.BaseRequestEntity;
import com.dalsaza.umgg.bean.requestentity.BrandListRequest;
import com.dalsaza.umgg.bean.requestentity.BrandTopicCommonRequestEntity;
import com.dalsaza.umgg.bean.requestentity.BuyerMessageRequestEntity;
import com.dalsaza.umgg.bean.requestentity.ChangeAddressRequestEntity;
import com.dalsaza.umgg.bean.requestentity.DefaultBankRequestEntity;
import com.dalsaza.umgg.bean.requestentity.DeleteAddressRequestEntity;
import com.dalsaza.umgg.bean.requestentity.DeleteUserBankRequestEntity;
import com.dalsaza.umgg.bean.requestentity.DetailsRecodeRequestEntity;
import com.dalsaza.umgg.bean.requestentity.FeekbackRequestEntity;
import com.dalsaza.umgg.bean.requestentity.FreightTemplateListRequestEntity;
import com.dalsaza.umgg.bean.requestentity.GetUserBankAndUserIdRequestEntity;
import com.dalsaza.umgg.bean.requestentity.GetUserBankListRequestEntity;
import com.dalsaza.umgg.bean.requestentity.GoodsDeliveryRequestEntity;
import com.dalsaza.umgg.bean.requestentity.GoodsDetailRequestEntity;
import com.dalsaza.umgg.bean.requestentity.GoodsEditDataRequestEntity;
import com.dalsaza.umgg.bean.requestentity.GoodsEditSetRequestEntity;
import com.dalsaza.umgg.bean.requestentity.GoodsGroupRequestEntity;
import com.dalsaza.umgg.bean.requestentity.GoodsListRequest;
import com.dalsaza.umgg.bean.requestentity.GoodsToGroupRequestEntity;
import com.dalsaza.umgg.bean.requestentity.HomeListRequestEntity;
import com.dalsaza.umgg.bean.requestentity.ImgWordShareRequestEntity;
import com.dalsaza.umgg.bean.requestentity.LogisticsCompanyRequestEntity;
import com.dalsaza.umgg.bean.requestentity.LogisticsMessageRequestEntity;
import com.dalsaza.umgg.bean.requestentity.ManageGoodsRequestEntity;
import com.dalsaza.umgg.bean.requestentity.MyMoneyRequest;
import com.dalsaza.umgg.bean.requestentity.NewsBannerRequest;
import com.dalsaza.umgg.bean.requestentity.NewsListRequest;
import com.dalsaza.umgg.bean.requestentity.OptShareReportRequestEntity;
import com.dalsaza.umgg.bean.requestentity.OptShareRequestEntity;
import com.dalsaza.umgg.bean.requestentity.OrderDetailRequestEntity;
import com.dalsaza.umgg.bean.requestentity.OrderListRequestEntity;
import com.dalsaza.umgg.bean.requestentity.OrderReturnRequsetEntity;
import com.dalsaza.umgg.bean.requestentity.OrderStatusRequestEntity;
import com.dalsaza.umgg.bean.requestentity.PushRequestEntity;
import com.dalsaza.umgg.bean.requestentity.RebateListRequest;
import com.dalsaza.umgg.bean.requestentity.RelatedWordSearchRequest;
import com.dalsaza.umgg.bean.requestentity.RequestOptionsEntity;
import com.dalsaza.umgg.bean.requestentity.SettingConfigRequestEntity;
import com.dalsaza.umgg.bean.requestentity.ShopDataRequestEntity;
import com.dalsaza.umgg.bean.requestentity.ShopInforRequestEntity;
import com.dalsaza.umgg.bean.requestentity.TopicGoodsListRequest;
import com.dalsaza.umgg.bean.requestentity.UpLoadImageRequestEntity;
import com.dalsaza.umgg.bean.requestentity.UpOrDownReqestEntity;
import com.dalsaza.umgg.bean.requestentity.WithdrawalDetailsRequestEntity;
import com.dalsaza.umgg.bean.responseentity.AddAddressResponseEntity;
import com.dalsaza.umgg.bean.responseentity.AddGoodsToShopResponseEntity;
import com.dalsaza.umgg.bean.responseentity.AddPapersInfoResponseEntity;
import com.dalsaza.umgg.bean.responseentity.AddProductToShopResponseEntity;
import com.dalsaza.umgg.bean.responseentity.AddUserBankListResponseEntity;
import com.dalsaza.umgg.bean.responseentity.AddWithdrawalRecodeResponseEntity;
import com.dalsaza.umgg.bean.responseentity.AddressListResponseEntity;
import com.dalsaza.umgg.bean.responseentity.AppUpdateResponseEntity;
import com.dalsaza.umgg.bean.responseentity.AutoGetBankTypeResonseEntity;
import com.dalsaza.umgg.bean.responseentity.BalanceResponseEntity;
import com.dalsaza.umgg.bean.responseentity.BandCardResponseEntity;
import com.dalsaza.umgg.bean.responseentity.BannerResponseEntity;
import com.dalsaza.umgg.bean.responseentity.BaseResponseEntity;
import com.dalsaza.umgg.bean.responseentity.BrandRecommendResponseListEntity;
import com.dalsaza.umgg.bean.responseentity.BuyerMessageResponseEntity;
import com.dalsaza.umgg.bean.responseentity.ChangeAddressResponseEntity;
import com.dalsaza.umgg.bean.responseentity.DefaultBankResponseEntity;
import com.dalsaza.umgg.bean.responseentity.DeleteAddressResponseEntity;
import com.dalsaza.umgg.bean.responseentity.DeleteUserBankResponseEntity;
import com.dalsaza.umgg.bean.responseentity.DetailRecodeResponseEntity;
import com.dalsaza.umgg.bean.responseentity.FreightTemplateListResponseEntity;
import com.dalsaza.umgg.bean.responseentity.GetUserBankAndUserIdResponseEntity;
import com.dalsaza.umgg.bean.responseentity.GetUserBankListResponseEntity;
import com.dalsaza.umgg.bean.responseentity.GoodsDeliveryResponseEntity;
import com.dalsaza.umgg.bean.responseentity.GoodsDetailResponseEntity;
import com.dalsaza.umgg.bean.responseentity.GoodsEditEntity;
import com.dalsaza.umgg.bean.responseentity.GoodsGroupEntity;
import com.dalsaza.umgg.bean.responseentity.GoodsListResponse;
import com.dalsaza.umgg.bean.responseentity.HomeListResponseEntity;
import com.dalsaza.umgg.bean.responseentity.LogisticsCompanyResponseEntity;
import com.dalsaza.umgg.bean.responseentity.LogisticsMessageResponseEntity;
import com.dalsaza.umgg.bean.responseentity.ManageGoodsEntity;
import com.dalsaza.umgg.bean.responseentity.MyMoneyResponseEntity;
import com.dalsaza.umgg.bean.responseentity.NewsBannerResponse;
import com.dalsaza.umgg.bean.responseentity.NewsListResponse;
import com.dalsaza.umgg.bean.responseentity.OptShareResponseEntity;
import com.dalsaza.umgg.bean.responseentity.OrderDetailResponseEntity;
import com.dalsaza.umgg.bean.responseentity.OrderListResponseEntity;
import com.dalsaza.umgg.bean.responseentity.OrderReturnResponseEntity;
import com.dalsaza.umgg.bean.responseentity.RebateListResponse;
import com.dalsaza.umgg.bean.responseentity.SettingConfigResponseEntity;
import com.dalsaza.umgg.bean.responseentity.ShopInfoEntity;
import com.dalsaza.umgg.bean.responseentity.ShopMessageEntity;
import com.dalsaza.umgg.bean.responseentity.TopicHotListResponseEntity;
import com.dalsaza.umgg.bean.responseentity.TotalDataEntity;
import com.dalsaza.umgg.bean.responseentity.UpLoadImageEntity;
import com.dalsaza.umgg.bean.responseentity.WithdrawalDetailsResponseEntity;

import java.io.InputStream;
import java.util.List;

/**
 * Holds only static methods and no fields, so any screen can call these with its own Context and
 * listener without creating an instance or worrying about state left over from earlier calls.
 */
public class ApiRequests {
    /**
     * Builds a new RequestOptionsEntity on each call, so no two requests share or mutate the same
     * options object. The single flag goes into setCacheQuestOption. Every caller in this class
     * passes true except getNewsList, which passes true only for its first page.
     */
    public static RequestOptionsEntity createRequestOptions(boolean cacheEnabled) {
        RequestOptionsEntity options = new RequestOptionsEntity();
        options.setCacheQuestOption(cacheEnabled);
        return options;
    }

    /**
     * Sends one page of the home list for a shop. Page number and size stay strings, and pageNo is
     * also copied into the tag, so for pageNo "2" and pageSize "20" the entity carries pageNo "2",
     * pageSize "20" and tag "2". Unlike most calls here it goes through requestWithOptions with
     * the cache option set to true, and the caller's showLoading value is forwarded unchanged as
     * the final flag.
     */
    public static void getHomeList(Context context, RequestListener listener, String shopCode, String pageNo, String pageSize,
                                   boolean showLoading) {
        HomeListRequestEntity requestEntity = new HomeListRequestEntity();
        requestEntity.setShopCode(shopCode);
        requestEntity.setPageNo(pageNo);
        requestEntity.setTag(pageNo);
        requestEntity.setPageSize(pageSize);
        if ("1".equals(pageNo)) {
        }

        HttpRequestManager.getInstance().requestWithOptions(context, ApiUrls.getHomeList, requestEntity, HomeListResponseEntity
                .class, ApiRequests.createRequestOptions(true), listener, showLoading);
    }

    /**
     * Pages through recommended brands using the same entity type as getTopicHotList but a
     * different endpoint and response class. The final flag is hard-coded to true here and to
     * false in getTopicHotList. The argument order is pageNo, pageSize, listener, context, while
     * getTopicHotList takes the listener first, so check the order when calling either one.
     */
    public static void getBrandRecommendList(String pageNo, String pageSize, RequestListener listener, Context context) {
        BrandTopicCommonRequestEntity requestEntity = new BrandTopicCommonRequestEntity();
        requestEntity.setPageNo(pageNo);
        requestEntity.setPageSize(pageSize);
        requestEntity.setTag(pageNo);
        HttpRequestManager.getInstance().request(context, ApiUrls.getBrandRecommendList, requestEntity, BrandRecommendResponseListEntity
                .class, listener, true);
    }

    /**
     * Fetches a page of hot topics. pageNo is copied into the tag as well as the page field. The
     * request goes through plain request() without cache options, and the final flag is false.
     */
    public static void getTopicHotList(RequestListener listener, String pageNo, String pageSize, Context context) {
        BrandTopicCommonRequestEntity requestEntity = new BrandTopicCommonRequestEntity();
        requestEntity.setPageNo(pageNo);
        requestEntity.setPageSize(pageSize);
        requestEntity.setTag(pageNo);
        HttpRequestManager.getInstance().request(context, ApiUrls.getTopicHotList, requestEntity, TopicHotListResponseEntity.class,
                listener, false);
    }

    /**
     * Sends a bare BaseRequestEntity with no fields set, so only whatever the base entity carries
     * by default reaches the banner endpoint. The cache option is true and the caller's
     * showLoading value is forwarded as the final flag.
     */
    public static void getBannerList(RequestListener listener, Context context, boolean showLoading) {
        BaseRequestEntity requestEntity = new BaseRequestEntity();
        HttpRequestManager.getInstance().requestWithOptions(context, ApiUrls.getBanner, requestEntity, BannerResponseEntity.class,
                ApiRequests.createRequestOptions(true), listener, showLoading);
    }

    public static void getGoodsList(String shopCode, String pageNo, String pageSize, String keyword, String type, RequestListener
            listener, Context context) {
        GoodsListRequest request = new GoodsListRequest();
        request.setShopCode(shopCode);
        request.setPageNo(pageNo);
        request.setPageSize(pageSize);
        request.setKeyword(keyword);
        request.setType(type);
    }

    /**
     * Requests one page of rebate records for a shop. No tag is set here, so the page number
     * travels only in the pageNo field. The final flag is true.
     */
    public static void getRebateList(String shopCode, String pageNo, String pageSize, RequestListener listener, Context context) {
        RebateListRequest request = new RebateListRequest();
        request.setShopCode(shopCode);
        request.setPageNo(pageNo);
        request.setPageSize(pageSize);
        HttpRequestManager.getInstance().request(context, ApiUrls.getRebateList, request, RebateListResponse.class, listener,
                true);
    }

    /**
     * Asks for one page of goods inside a topic, scoped to the given shop. The tag mirrors pageNo.
     * The result is parsed as GoodsListResponse, so the caller's listener should expect that type.
     */
    public static void getTopicGoodsList(String topicCode, String pageNo, String pageSize, String shopCode, RequestListener listener,
                                         Context context) {
        TopicGoodsListRequest request = new TopicGoodsListRequest();
        request.setPageNo(pageNo);
        request.setTag(pageNo);
        request.setPageSize(pageSize);
        request.setTopicCode(topicCode);
        request.setShopCode(shopCode);
        HttpRequestManager.getInstance().request(context, ApiUrls.getTopicGoodsList, request, GoodsListResponse.class,
                listener, true);
    }

    /**
     * Searches or pages through brands by keyword and type. The response class is
     * BrandRecommendResponseListEntity, the same one getBrandRecommendList uses, so one listener
     * can handle both kinds of result. No tag is set, and the final flag is true.
     */
    public static void getBrandList(String pageNo, String pageSize, String keyword, String type, RequestListener listener, Context
            context) {
        BrandListRequest request = new BrandListRequest();
        request.setPageNo(pageNo);
        request.setPageSize(pageSize);
        request.setKeyword(keyword);
        request.setType(type);
        HttpRequestManager.getInstance().request(context, ApiUrls.getBrandList, request, BrandRecommendResponseListEntity.class, listener, true);
    }

    public static void getRelatedWords(String keyword, String type, RequestListener listener, Context context) {
        RelatedWordSearchRequest request = new RelatedWordSearchRequest();
        request.setKeyword(keyword);
        request.setType(type);
    }

    /**
     * Loads one page of share material for a single goods item in a shop from the
     * getPreferredShare endpoint. pageNo is copied into the tag. The final flag is false.
     */
    public static void shareGoods(String shopCode, String goodsCode, String pageNo, String pageSize, RequestListener listener, Context
            context) {
        OptShareRequestEntity requestEntity = new OptShareRequestEntity();
        requestEntity.setGoodsCode(goodsCode);
        requestEntity.setShopCode(shopCode);
        requestEntity.setTag(pageNo);
        requestEntity.setPageNo(pageNo);
        requestEntity.setPageSize(pageSize);
        HttpRequestManager.getInstance().request(context, ApiUrls.getPreferredShare, requestEntity, OptShareResponseEntity.class,
                listener, false);
    }

    /**
     * Copies nine fields from the statistics object into a new share request. Note that
     * getStatisticsType is written into the entity's type field. Every getter is called on
     * statistics, so passing null throws NullPointerException before anything is sent. Only a
     * BaseResponseEntity is expected back.
     */
    public static void uploadShareStatistics(UpLoadWithShareStatistics statistics, RequestListener listener, Context context) {
        ImgWordShareRequestEntity requestEntity = new ImgWordShareRequestEntity();
        requestEntity.setShopCode(statistics.getShopCode());
        requestEntity.setMarkCode(statistics.getMarkCode());
        requestEntity.setShareDescription(statistics.getShareDescription());
        requestEntity.setGoodsCode(statistics.getGoodsCode());
        requestEntity.setGoodsName(statistics.getGoodsName());
        requestEntity.setImgUrlArray(statistics.getImgUrlArray());
        requestEntity.setSharePlatform(statistics.getSharePlatform());
        requestEntity.setIsOpen(statistics.getIsOpen());
        requestEntity.setType(statistics.getStatisticsType());
        HttpRequestManager.getInstance().request(context, ApiUrls.setShareStatistics, requestEntity, BaseResponseEntity.class,
                listener, false);
    }

    /**
     * Reports a share identified only by its shareCode. The reply is read as a BaseResponseEntity.
     */
    public static void reportOptShare(String shareCode, RequestListener listener, Context context) {
        OptShareReportRequestEntity requestEntity = new OptShareReportRequestEntity();
        requestEntity.setShareCode(shareCode);
        HttpRequestManager.getInstance().request(context, ApiUrls.getReportShare, requestEntity, BaseResponseEntity.class, listener,
                false);
    }

    /**
     * Uses ShopInforRequestEntity with only shopCode set and expects ShopMessageEntity. It has the
     * same entity type and field as getShopInfo, but a different endpoint and response model.
     */
    public static void getShopMessage(String shopCode, RequestListener listener, Context context) {
        ShopInforRequestEntity requestEntity = new ShopInforRequestEntity();
        requestEntity.setShopCode(shopCode);
        HttpRequestManager.getInstance().request(context, ApiUrls.getMessage, requestEntity, ShopMessageEntity.class, listener, false);
    }

    /**
     * Loads shop details through requestWithOptions with the cache option on. The caller's
     * showLoading value is forwarded as the final flag. The response model is ShopInfoEntity,
     * which the rename and update calls below also expect.
     */
    public static void getShopInfo(String shopCode, RequestListener listener, Context context, boolean showLoading) {
        ShopInforRequestEntity requestEntity = new ShopInforRequestEntity();
        requestEntity.setShopCode(shopCode);
        HttpRequestManager.getInstance().requestWithOptions(context, ApiUrls.getShopInfo, requestEntity, ShopInfoEntity.class,
                ApiRequests.createRequestOptions(true), listener, showLoading);
    }

    /**
     * Each update call below sets shopCode plus only the field being changed and leaves the other
     * ShopInforRequestEntity fields unset. Each one posts to its own ApiUrls endpoint. This one
     * sends shopName to changeShopName.
     */
    public static void updateShopName(String shopCode, String shopName, RequestListener listener, Context context) {
        ShopInforRequestEntity requestEntity = new ShopInforRequestEntity();
        requestEntity.setShopCode(shopCode);
        requestEntity.setShopName(shopName);
        HttpRequestManager.getInstance().request(context, ApiUrls.changeShopName, requestEntity, ShopInfoEntity.class, listener, false);
    }

    /**
     * Sends the new introduction text to changeShopIntroduction. Like the other updates, the reply
     * is parsed as ShopInfoEntity.
     */
    public static void updateShopIntroduction(String shopCode, String shopIntroduction, RequestListener listener, Context context) {
        ShopInforRequestEntity requestEntity = new ShopInforRequestEntity();
        requestEntity.setShopCode(shopCode);
        requestEntity.setShopIntroduction(shopIntroduction);
        HttpRequestManager.getInstance().request(context, ApiUrls.changeShopIntroduction, requestEntity, ShopInfoEntity.class,
                listener, false);
    }

    /**
     * Sends the new value to changeShopWeiXin through the shopWeiXin field, with the casing used
     * by the entity's setter.
     */
    public static void updateShopWeixin(String shopCode, String shopWeiXin, RequestListener listener, Context context) {
        ShopInforRequestEntity requestEntity = new ShopInforRequestEntity();
        requestEntity.setShopCode(shopCode);
        requestEntity.setShopWeiXin(shopWeiXin);
        HttpRequestManager.getInstance().request(context, ApiUrls.changeShopWeiXin, requestEntity, ShopInfoEntity.class, listener, false);
    }

    /**
     * This is the only shop update that carries a verification code: phone and vCode go together
     * to changeShopPhone.
     */
    public static void updateShopPhone(String shopCode, String phone, String vCode, RequestListener listener, Context context) {
        ShopInforRequestEntity requestEntity = new ShopInforRequestEntity();
        requestEntity.setShopCode(shopCode);
        requestEntity.setPhone(phone);
        requestEntity.setvCode(vCode);
        HttpRequestManager.getInstance().request(context, ApiUrls.changeShopPhone, requestEntity, ShopInfoEntity.class, listener, false);
    }

    /**
     * Sends only shopCode and phone, with no vCode, to the changeShopCode endpoint. It expects a
     * plain BaseResponseEntity rather than ShopInfoEntity.
     */
    public static void bindShopPhone(String shopCode, String phone, RequestListener listener, Context context) {
        ShopInforRequestEntity requestEntity = new ShopInforRequestEntity();
        requestEntity.setShopCode(shopCode);
        requestEntity.setPhone(phone);
        HttpRequestManager.getInstance().request(context, ApiUrls.changeShopCode, requestEntity, BaseResponseEntity.class, listener,
                false);
    }

    /**
     * Uploads an image given as a plain Object through upload() instead of request(), targeting
     * ApiUrls.setImage with a UpLoadImageEntity reply. No final flag is passed on this path. The
     * tag is written only when it is non-null, so a null tag leaves whatever default the entity
     * already holds.
     */
    public static void uploadGoodsImage(Object image, String goodsCode, String type, String tag, String shopCode, RequestListener
            listener, Context context) {
        UpLoadImageRequestEntity requestEntity = new UpLoadImageRequestEntity();
        requestEntity.setType(type);
        requestEntity.setGoodsCode(goodsCode);
        requestEntity.setShopCode(shopCode);
        if(tag != null) {
            requestEntity.setTag(tag);
        }

        HttpRequestManager.getInstance().upload(image, context, ApiUrls.setImage, requestEntity, UpLoadImageEntity.class, listener);
    }

    /**
     * Works the same as uploadGoodsImage, but passes an InputStream to upload(). The type,
     * goodsCode, shopCode and optional tag are set the same way, and the endpoint and response
     * class are the same.
     */
    public static void uploadGoodsImageStream(InputStream
                                                      stream, String goodsCode, String type, String tag, String shopCode, RequestListener listener, Context context) {
        UpLoadImageRequestEntity requestEntity = new UpLoadImageRequestEntity();
        requestEntity.setType(type);
        requestEntity.setGoodsCode(goodsCode);
        requestEntity.setShopCode(shopCode);
        if(tag != null) {
            requestEntity.setTag(tag);
        }

        HttpRequestManager.getInstance().upload(stream, context, ApiUrls.setImage, requestEntity, UpLoadImageEntity.class, listener);
    }

    /**
     * Every goods-group call below reuses GoodsGroupRequestEntity and expects GoodsGroupEntity,
     * with a different endpoint per operation. Creating a group needs the shopCode and the new
     * groupName.
     */
    public static void addGoodsGroup(String shopCode, String groupName, RequestListener listener, Context context) {
        GoodsGroupRequestEntity requestEntity = new GoodsGroupRequestEntity();
        requestEntity.setShopCode(shopCode);
        requestEntity.setGroupName(groupName);
        HttpRequestManager.getInstance().request(context, ApiUrls.addShopGroup, requestEntity, GoodsGroupEntity.class, listener, false);
    }

    /**
     * Lists a shop's groups. Only shopCode is set, so the remaining group fields stay unset.
     */
    public static void getGoodsGroups(String shopCode, RequestListener listener, Context context) {
        GoodsGroupRequestEntity requestEntity = new GoodsGroupRequestEntity();
        requestEntity.setShopCode(shopCode);
        HttpRequestManager.getInstance().request(context, ApiUrls.getShopGroup, requestEntity, GoodsGroupEntity.class, listener, false);
    }

    /**
     * Identifies the group to remove by groupCode within the given shop.
     */
    public static void deleteGoodsGroup(String shopCode, String groupCode, RequestListener listener, Context context) {
        GoodsGroupRequestEntity requestEntity = new GoodsGroupRequestEntity();
        requestEntity.setShopCode(shopCode);
        requestEntity.setGroupCode(groupCode);
        HttpRequestManager.getInstance().request(context, ApiUrls.deleteShopGroup, requestEntity, GoodsGroupEntity.class, listener, false);
    }

    /**
     * Renames a group by sending its groupCode together with the new groupName.
     */
    public static void renameGoodsGroup(String shopCode, String groupCode, String groupName, RequestListener listener, Context context) {
        GoodsGroupRequestEntity requestEntity = new GoodsGroupRequestEntity();
        requestEntity.setShopCode(shopCode);
        requestEntity.setGroupCode(groupCode);
        requestEntity.setGroupName(groupName);
        HttpRequestManager.getInstance().request(context, ApiUrls.changeShopGroup, requestEntity, GoodsGroupEntity.class, listener, false);
    }

    /**
     * Passes the groupIds list straight to setGroupID, so the order of that list is the order the
     * sequence endpoint receives. No other group fields are set.
     */
    public static void sortGoodsGroups(String shopCode, List<String> groupIds, RequestListener listener, Context context) {
        GoodsGroupRequestEntity requestEntity = new GoodsGroupRequestEntity();
        requestEntity.setShopCode(shopCode);
        requestEntity.setGroupID(groupIds);
        HttpRequestManager.getInstance().request(context, ApiUrls.sequenceShopGroup, requestEntity, GoodsGroupEntity.class, listener,
                false);
    }

    /**
     * The type argument is written both as the tag and as the type field, so a listener can tell
     * which type a reply belongs to by its tag. The final flag is true.
     */
    public static void addProductToShop(String shopCode, String goodsCode, String type, RequestListener listener, Context context) {
        AddProductRequestEntity requestEntity = new AddProductRequestEntity();
        requestEntity.setTag(type);
        requestEntity.setShopCode(shopCode);
        requestEntity.setGoodsCode(goodsCode);
        requestEntity.setType(type);
        HttpRequestManager.getInstance().request(context, ApiUrls.addProductToShop, requestEntity, AddProductToShopResponseEntity
                .class, listener, true);
    }

    /**
     * Pages through a shop's managed goods filtered by type. pageNo doubles as the tag. The result
     * is parsed as ManageGoodsEntity.
     */
    public static void getManageGoodsList(String shopCode, String type, String pageNo, String pageSize, RequestListener listener,
                                          Context context) {
        ManageGoodsRequestEntity requestEntity = new ManageGoodsRequestEntity();
        requestEntity.setShopCode(shopCode);
        requestEntity.setType(type);
        requestEntity.setPageNo(pageNo);
        requestEntity.setPageSize(pageSize);
        requestEntity.setTag(pageNo);
        HttpRequestManager.getInstance().request(context, ApiUrls.getManageProduct, requestEntity, ManageGoodsEntity.class, listener,
                false);
    }

    /**
     * Changes the listing state of one goods item. The type argument goes into both type and tag,
     * following the same pattern as addProductToShop.
     */
    public static void setGoodsUpDown(String shopCode, String goodsCode, String type, RequestListener listener, Context context) {
        UpOrDownReqestEntity requestEntity = new UpOrDownReqestEntity();
        requestEntity.setShopCode(shopCode);
        requestEntity.setGoodsCode(goodsCode);
        requestEntity.setType(type);
        requestEntity.setTag(type);
        HttpRequestManager.getInstance().request(context, ApiUrls.getProductUpOrDown, requestEntity, BaseResponseEntity.class, listener,
                false);
    }

    /**
     * Builds the same entity as setGoodsUpDown but without a type or tag, and posts it to the
     * deleteProduct endpoint. It expects only a BaseResponseEntity.
     */
    public static void shelveGoods(String shopCode, String goodsCode, RequestListener listener, Context context) {
        UpOrDownReqestEntity requestEntity = new UpOrDownReqestEntity();
        requestEntity.setShopCode(shopCode);
        requestEntity.setGoodsCode(goodsCode);
        HttpRequestManager.getInstance().request(context, ApiUrls.deleteProduct, requestEntity, BaseResponseEntity.class, listener,
                false);
    }

    /**
     * Sends one goods item's code with the full list of groups to addProductToGroup. The list is
     * handed over as given, not copied here.
     */
    public static void setGoodsGroups(String shopCode, String goodsCode, List<String> groups, RequestListener listener, Context context) {
        GoodsToGroupRequestEntity requestEntity = new GoodsToGroupRequestEntity();
        requestEntity.setShopCode(shopCode);
        requestEntity.setGoodsCode(goodsCode);
        requestEntity.setGroup(groups);
        HttpRequestManager.getInstance().request(context, ApiUrls.addProductToGroup, requestEntity, BaseResponseEntity.class,
                listener, false);
    }

    /**
     * Pages through goods in one group using getProductFromGroup, with the result parsed as
     * ManageGoodsEntity. The tag mirrors pageNo.
     */
    public static void getGroupGoodsList(String shopCode, String groupCode, String pageNo, String pageSize, RequestListener listener,
                                         Context context) {
        ManageGoodsRequestEntity requestEntity = new ManageGoodsRequestEntity();
        requestEntity.setShopCode(shopCode);
        requestEntity.setGroupCode(groupCode);
        requestEntity.setPageNo(pageNo);
        requestEntity.setPageSize(pageSize);
        requestEntity.setTag(pageNo);
        HttpRequestManager.getInstance().request(context, ApiUrls.getProductFromGroup, requestEntity, ManageGoodsEntity.class,
                listener, false);
    }

    /**
     * Builds an identical request to getGroupGoodsList and uses the same endpoint. The only
     * difference is that the reply is parsed as ScanGoodsGroupEntity, so pick whichever method
     * matches the model the caller reads.
     */
    public static void getScanGoodsGroupList(String shopCode, String groupCode, String pageNo, String pageSize,
                                             RequestListener listener, Context context) {
        ManageGoodsRequestEntity requestEntity = new ManageGoodsRequestEntity();
        requestEntity.setShopCode(shopCode);
        requestEntity.setGroupCode(groupCode);
        requestEntity.setPageNo(pageNo);
        requestEntity.setPageSize(pageSize);
        requestEntity.setTag(pageNo);
        HttpRequestManager.getInstance().request(context, ApiUrls.getProductFromGroup, requestEntity, ScanGoodsGroupEntity.class,
                listener, false);
    }

    /**
     * Requests a shop's combined figures from getShopIntegrateData. Only shopCode is set, and the
     * reply is a TotalDataEntity.
     */
    public static void getShopData(String shopCode, RequestListener listener, Context context) {
        ShopDataRequestEntity requestEntity = new ShopDataRequestEntity();
        requestEntity.setShopCode(shopCode);
        HttpRequestManager.getInstance().request(context, ApiUrls.getShopIntegrateData, requestEntity, TotalDataEntity.class, listener,
                false);
    }

    /**
     * Requests paged sales figures of a given type from getShopSaleData. It shares the
     * TotalDataEntity response class with getShopData, and the tag carries pageNo.
     */
    public static void getShopDataByType(String shopCode, String type, String pageNo, String pageSize, RequestListener listener,
                                         Context context) {
        ShopDataRequestEntity requestEntity = new ShopDataRequestEntity();
        requestEntity.setShopCode(shopCode);
        requestEntity.setType(type);
        requestEntity.setPageSize(pageSize);
        requestEntity.setPageNo(pageNo);
        requestEntity.setTag(pageNo);
        HttpRequestManager.getInstance().request(context, ApiUrls.getShopSaleData, requestEntity, TotalDataEntity.class, listener,
                false);
    }

    /**
     * Fetches the editable data for one goods item. The GoodsEditEntity it returns holds the
     * values that saveGoodsEdit sends back.
     */
    public static void getGoodsEditData(String shopCode, String goodsCode, RequestListener listener, Context context) {
        GoodsEditDataRequestEntity requestEntity = new GoodsEditDataRequestEntity();
        requestEntity.setShopCode(shopCode);
        requestEntity.setGoodsCode(goodsCode);
        HttpRequestManager.getInstance().request(context, ApiUrls.getShopEditorData, requestEntity, GoodsEditEntity.class, listener,
                false);
    }

    /**
     * Copies all ten edit fields into one request, including banner and detail image lists, share
     * text, groups, listing and visibility strings, styles and market price. Values are passed
     * through as given, with no conversion. The reply is a BaseResponseEntity.
     */
    public static void saveGoodsEdit(String shopCode, String goodsCode, List<String> banners, List<String> details, String shareLangu,
                                     List<String> groups, String isUp, String isVisible, List<EditGoodsStyleEntity> styles,
                                     String marketPrice, RequestListener listener, Context context) {
        GoodsEditSetRequestEntity requestEntity = new GoodsEditSetRequestEntity();
        requestEntity.setShopCode(shopCode);
        requestEntity.setGoodsCode(goodsCode);
        requestEntity.setBanner(banners);
        requestEntity.setDetail(details);
        requestEntity.setShareLangu(shareLangu);
        requestEntity.setMarketPrice(marketPrice);
        requestEntity.setGroup(groups);
        requestEntity.setIsUp(isUp);
        requestEntity.setIsVisible(isVisible);
        requestEntity.setStyle(styles);
        HttpRequestManager.getInstance().request(context, ApiUrls.setShopEditorData, requestEntity, BaseResponseEntity.class, listener,
                false);
    }

    /**
     * Loads news banners of the given type with the cache option on and the final flag set to
     * true.
     */
    public static void getNewsBanner(String type, RequestListener listener, Context context) {
        NewsBannerRequest request = new NewsBannerRequest();
        request.setType(type);
        HttpRequestManager.getInstance().requestWithOptions(context, ApiUrls.getNewsBanner, request, NewsBannerResponse.class,
                ApiRequests.createRequestOptions(true), listener, true);
    }

    /**
     * Integer.parseInt throws NumberFormatException when pageNo is null or not a number, so the
     * caller must pass digits. "1" and "01" both parse to 1 and are cached, while "2" produces an
     * options object with caching off. No tag is set here.
     */
    public static void getNewsList(String newsType, String pageNo, String pageSize, RequestListener listener, Context context) {
        NewsListRequest request = new NewsListRequest();
        request.setPageNo(pageNo);
        request.setPageSize(pageSize);
        request.setNewsType(newsType);
        // only the first page is cached
        boolean firstPage = 1 == Integer.parseInt(pageNo);
        HttpRequestManager.getInstance().requestWithOptions(context, ApiUrls.getNewsList, request, NewsListResponse.class,
                ApiRequests.createRequestOptions(firstPage), listener,
                true);
    }

    /**
     * Requests one page of a shop's orders filtered by orderStatus. The tag carries pageNo.
     */
    public static void getOrderList(String pageNo, String pageSize, String shopCode, String orderStatus, RequestListener listener, Context
            context) {
        OrderListRequestEntity requestEntity = new OrderListRequestEntity();
        requestEntity.setPageNo(pageNo);
        requestEntity.setPageSize(pageSize);
        requestEntity.setShopCode(shopCode);
        requestEntity.setTag(pageNo);
        requestEntity.setOrderStatus(orderStatus);
        HttpRequestManager.getInstance().request(context, ApiUrls.getOrderList, requestEntity, OrderListResponseEntity.class, listener
                , false);
    }

    /**
     * Fetches one order's details by orderCode within a shop.
     */
    public static void getOrderDetail(String orderCode, String shopCode, RequestListener listener, Context context) {
        OrderDetailRequestEntity requestEntity = new OrderDetailRequestEntity();
        requestEntity.setOrderCode(orderCode);
        requestEntity.setShopCode(shopCode);
        HttpRequestManager.getInstance().request(context, ApiUrls.getOrderDetail, requestEntity, OrderDetailResponseEntity.class,
                listener, false);
    }

    /**
     * Pages through return records for one order. pageNo is also copied into the tag.
     */
    public static void getOrderReturnList(String orderCode, String pageNo, String pageSize, String shopCode, RequestListener listener,
                                          Context context) {
        OrderReturnRequsetEntity requestEntity = new OrderReturnRequsetEntity();
        requestEntity.setOrderCode(orderCode);
        requestEntity.setShopCode(shopCode);
        requestEntity.setPageNo(pageNo);
        requestEntity.setPageSize(pageSize);
        requestEntity.setTag(pageNo);
        HttpRequestManager.getInstance().request(context, ApiUrls.getOrderReturn, requestEntity, OrderReturnResponseEntity.class,
                listener, false);
    }

    /**
     * The text goes into the entity's setFeekback setter, which uses the spelling of the entity
     * type. The reply is a BaseResponseEntity.
     */
    public static void sendFeedback(String feedback, RequestListener listener, Context context) {
        FeekbackRequestEntity requestEntity = new FeekbackRequestEntity();
        requestEntity.setFeekback(feedback);
        HttpRequestManager.getInstance().request(context, ApiUrls.setFeedback, requestEntity, BaseResponseEntity.class, listener,
                false);
    }

    /**
     * The caller builds and fills the update-check entity. This method only chooses the endpoint
     * and the AppUpdateResponseEntity reply type.
     */
    public static void checkAppUpdate(AppUpdateRequestEntity requestEntity, RequestListener listener, Context context) {
        HttpRequestManager.getInstance().request(context, ApiUrls.getAppUpdate, requestEntity, AppUpdateResponseEntity.class,
                listener, false);
    }

    /**
     * Sends an empty AddressListRequestEntity. Note that the argument order is context first, then
     * listener, which is the reverse of most methods above.
     */
    public static void getAddressList(Context context, RequestListener listener) {
        AddressListRequestEntity requestEntity = new AddressListRequestEntity();
        HttpRequestManager.getInstance().request(context, ApiUrls.getAddressList, requestEntity, AddressListResponseEntity.class,
                listener, false);
    }

    /**
     * Builds a new address from nine separate strings. Province, city and area are sent as codes,
     * and isDefault is a string, not a boolean.
     */
    public static void addAddress(Context context, RequestListener listener, String name, String phone, String provinceCode, String
            cityCode, String areaCode, String address, String zipCode, String isDefault) {
        AddAddressRequestEntity requestEntity = new AddAddressRequestEntity();
        requestEntity.setName(name);
        requestEntity.setPhone(phone);
        requestEntity.setProvinceCode(provinceCode);
        requestEntity.setCityCode(cityCode);
        requestEntity.setAreaCode(areaCode);
        requestEntity.setAddress(address);
        requestEntity.setZipCode(zipCode);
        requestEntity.setIsDefault(isDefault);
        HttpRequestManager.getInstance().request(context, ApiUrls.addAddress, requestEntity, AddAddressResponseEntity.class, listener
                , false);
    }

    /**
     * Takes the same fields as addAddress plus addressCode to pick the address being changed. It
     * posts to changeAddress and expects ChangeAddressResponseEntity.
     */
    public static void changeAddress(Context context, RequestListener listener, String addressCode, String name, String phone, String
            provinceCode, String cityCode, String areaCode, String address, String zipCode, String isDefault) {
        ChangeAddressRequestEntity requestEntity = new ChangeAddressRequestEntity();
        requestEntity.setAddressCode(addressCode);
        requestEntity.setName(name);
        requestEntity.setPhone(phone);
        requestEntity.setProvinceCode(provinceCode);
        requestEntity.setCityCode(cityCode);
        requestEntity.setAreaCode(areaCode);
        requestEntity.setAddress(address);
        requestEntity.setZipCode(zipCode);
        requestEntity.setIsDefault(isDefault);
        HttpRequestManager.getInstance().request(context, ApiUrls.changeAddress, requestEntity, ChangeAddressResponseEntity.class,
                listener, false);
    }

    /**
     * Sends a caller-built entity to the getStartPage endpoint. The argument order here is
     * requestEntity, context, listener.
     */
    public static void getSettingConfig(SettingConfigRequestEntity requestEntity, Context context, RequestListener listener) {
        HttpRequestManager.getInstance().request(context, ApiUrls.getStartPage, requestEntity, SettingConfigResponseEntity.class,
                listener, false);
    }

    /**
     * Removes the address identified by addressCode. No other fields are set.
     */
    public static void deleteAddress(Context context, RequestListener listener, String addressCode) {
        DeleteAddressRequestEntity requestEntity = new DeleteAddressRequestEntity();
        requestEntity.setAddressCode(addressCode);
        HttpRequestManager.getInstance().request(context, ApiUrls.deleteAddress, requestEntity, DeleteAddressResponseEntity.class,
                listener, false);
    }

    /**
     * Fetches shipping messages for one order in a shop.
     */
    public static void getLogisticsMessage(Context context, RequestListener listener, String orderCode, String shopCode) {
        LogisticsMessageRequestEntity requestEntity = new LogisticsMessageRequestEntity();
        requestEntity.setOrderCode(orderCode);
        requestEntity.setShopCode(shopCode);
        HttpRequestManager.getInstance().request(context, ApiUrls.getLogisticsMessage, requestEntity, LogisticsMessageResponseEntity.class, listener, false);
    }

    /**
     * Sends orderCode, shopCode, type, content and addressCode together to setOrderStatus. The
     * type argument selects the status change, and the other fields go along with it. Only a
     * BaseResponseEntity is expected.
     */
    public static void updateOrderStatus(Context context, RequestListener listener, String orderCode, String type, String shopCode,
                                         String content, String addressCode) {
        OrderStatusRequestEntity requestEntity = new OrderStatusRequestEntity();
        requestEntity.setOrderCode(orderCode);
        requestEntity.setShopCode(shopCode);
        requestEntity.setType(type);
        requestEntity.setContent(content);
        requestEntity.setAddressCode(addressCode);
        HttpRequestManager.getInstance().request(context, ApiUrls.setOrderStatus, requestEntity, BaseResponseEntity.class, listener, false);
    }

    /**
     * Uses a bare BaseRequestEntity, the same way getBannerList does, and expects
     * BalanceResponseEntity.
     */
    public static void getBalance(Context context, RequestListener listener) {
        BaseRequestEntity requestEntity = new BaseRequestEntity();
        HttpRequestManager.getInstance().request(context, ApiUrls.getBalance, requestEntity, BalanceResponseEntity.class, listener, false);
    }

    /**
     * Registers push preferences for a shop. It sends the receive switch as a string, along with
     * the userId and channelId the caller supplies.
     */
    public static void pushSettings(Context context, RequestListener listener, String shopCode, String isReceives, String userId, String channelId) {
        PushRequestEntity requestEntity = new PushRequestEntity();
        requestEntity.setShopCode(shopCode);
        requestEntity.setIsReceives(isReceives);
        requestEntity.setUserId(userId);
        requestEntity.setChannelId(channelId);
        HttpRequestManager.getInstance().request(context, ApiUrls.setPush, requestEntity, BaseResponseEntity.class, listener, false);
    }

    public static void noOpRequest(RequestListener listener, Context context) {
    }

    /**
     * Fetches one goods item's detail for a shop. The type argument is passed through unchanged.
     */
    public static void getGoodsDetail(Context context, RequestListener listener, String shopCode, String goodsCode, String type) {
        GoodsDetailRequestEntity requestEntity = new GoodsDetailRequestEntity();
        requestEntity.setShopCode(shopCode);
        requestEntity.setGoodsCode(goodsCode);
        requestEntity.setType(type);
        HttpRequestManager.getInstance().request(context, ApiUrls.getGoodsDetail, requestEntity, GoodsDetailResponseEntity.class, listener, false);
    }

    /**
     * Looks up account money by mobile number at accountByMobile and expects
     * MyMoneyResponseEntity.
     */
    public static void getMyMoney(Context context, RequestListener listener, String mobile) {
        MyMoneyRequest request = new MyMoneyRequest();
        request.setMobile(mobile);
        HttpRequestManager.getInstance().request(context, ApiUrls.accountByMobile, request, MyMoneyResponseEntity.class, listener,
                false);
    }

    /**
     * Sends the mobile number to the getUserBank endpoint and expects DefaultBankResponseEntity.
     */
    public static void getDefaultBank(Context context, RequestListener listener, String mobile) {
        DefaultBankRequestEntity requestEntity = new DefaultBankRequestEntity();
        requestEntity.setMobile(mobile);
        HttpRequestManager.getInstance().request(context, ApiUrls.getUserBank, requestEntity, DefaultBankResponseEntity.class, listener, false);
    }

    /**
     * Sends only the mobile number to the getPapersInfo endpoint and expects
     * BandCardResponseEntity.
     */
    public static void bindBankCard(Context context, RequestListener listener, String mobile) {
        BandCardRequestEntity requestEntity = new BandCardRequestEntity();
        requestEntity.setMobile(mobile);
        HttpRequestManager.getInstance().request(context, ApiUrls.getPapersInfo, requestEntity, BandCardResponseEntity.class, listener, false);
    }

    /**
     * Submits the user's name with an apersType and apersCode pair, keyed by mobile. The setters
     * use the entity's spelling.
     */
    public static void addPapersInfo(Context context, RequestListener listener, String mobile, String userName, String apersType, String apersCode) {
        AddPapersInfoRequestEntity requestEntity = new AddPapersInfoRequestEntity();
        requestEntity.setMobile(mobile);
        requestEntity.setApersCode(apersCode);
        requestEntity.setApersType(apersType);
        requestEntity.setUserName(userName);
        HttpRequestManager.getInstance().request(context, ApiUrls.addPapersInfo, requestEntity, AddPapersInfoResponseEntity.class, listener, false);
    }

    /**
     * Adds a bank card using six strings: mobile, user name, card number, bank name, card kind and
     * bank phone. The setter order does not matter because each field is separate.
     */
    public static void addUserBank(Context context, RequestListener listener, String mobile, String userName, String cardNumber, String bankName, String cardKind, String bankPhone) {
        AddUserBankListRequestEntity requestEntity = new AddUserBankListRequestEntity();
        requestEntity.setMobile(mobile);
        requestEntity.setUserName(userName);
        requestEntity.setBankName(bankName);
        requestEntity.setBankPhone(bankPhone);
        requestEntity.setCardKind(cardKind);
        requestEntity.setCardNumber(cardNumber);
        HttpRequestManager.getInstance().request(context, ApiUrls.addUserBankList, requestEntity, AddUserBankListResponseEntity.class, listener, false);
    }

    /**
     * Submits a withdrawal. The amount stays a string, and bankId and userCardId go into setBankID
     * and setUserCardID.
     */
    public static void addWithdrawalRecord(Context context, RequestListener listener, String withdrawAmount, String bankId, String userCardId) {
        AddWithdrawalRecodeRequestEntity requestEntity = new AddWithdrawalRecodeRequestEntity();
        requestEntity.setBankID(bankId);
        requestEntity.setUserCardID(userCardId);
        requestEntity.setWithdrawAmount(withdrawAmount);
        HttpRequestManager.getInstance().request(context, ApiUrls.addWithdrawalRecode, requestEntity, AddWithdrawalRecodeResponseEntity.class, listener, false);
    }

    /**
     * Asks the server which bank a card number belongs to. The reply is parsed as
     * AutoGetBankTypeResonseEntity.
     */
    public static void getBankTypeByCard(Context context, RequestListener listener, String cardNumber) {
        AutoGetBankTypeRequestEntity requestEntity = new AutoGetBankTypeRequestEntity();
        requestEntity.setCardNumber(cardNumber);
        HttpRequestManager.getInstance().request(context, ApiUrls.autoGetBankType, requestEntity, AutoGetBankTypeResonseEntity.class, listener, false);
    }


    /**
     * Looks up bank information together with a user ID, keyed by mobile.
     */
    public static void getUserBankAndUserId(Context context, RequestListener listener, String mobile) {
        GetUserBankAndUserIdRequestEntity requestEntity = new GetUserBankAndUserIdRequestEntity();
        requestEntity.setMobile(mobile);
        HttpRequestManager.getInstance().request(context, ApiUrls.getUserBankAndUserID, requestEntity, GetUserBankAndUserIdResponseEntity.class, listener, false);
    }

    /**
     * Lists the bank cards stored for a mobile number.
     */
    public static void getUserBankList(Context context, RequestListener listener, String mobile) {
        GetUserBankListRequestEntity requestEntity = new GetUserBankListRequestEntity();
        requestEntity.setMobile(mobile);
        HttpRequestManager.getInstance().request(context, ApiUrls.getUserBankList, requestEntity, GetUserBankListResponseEntity.class, listener, false);
    }

    /**
     * Deletes one bank entry by its bankId, using setBankID.
     */
    public static void deleteUserBank(Context context, RequestListener listener, String bankId) {
        DeleteUserBankRequestEntity requestEntity = new DeleteUserBankRequestEntity();
        requestEntity.setBankID(bankId);
        HttpRequestManager.getInstance().request(context, ApiUrls.deleteUserBank, requestEntity, DeleteUserBankResponseEntity.class, listener, false);
    }

    /**
     * The caller fills the whole AddGoodsToShopRequestEntity. This method only supplies the
     * endpoint and the expected AddGoodsToShopResponseEntity.
     */
    public static void addGoodsToShop(Context context, RequestListener listener, AddGoodsToShopRequestEntity requestEntity) {
        HttpRequestManager.getInstance().request(context, ApiUrls.addGoodsToShop, requestEntity, AddGoodsToShopResponseEntity.class, listener, false);
    }

    /**
     * Lists the freight templates available to a shop.
     */
    public static void getFreightTemplateList(Context context, RequestListener listener, String shopCode) {
        FreightTemplateListRequestEntity requestEntity = new FreightTemplateListRequestEntity();
        requestEntity.setShopCode(shopCode);
        HttpRequestManager.getInstance().request(context, ApiUrls.getFreightTemplateList, requestEntity, FreightTemplateListResponseEntity.class, listener, false);
    }

    /**
     * Pages through account detail records of one detailsType for a mobile number. The tag mirrors
     * pageNo so the request carries its page.
     */
    public static void getDetailsRecord(Context context, RequestListener listener, String mobile, String detailsType, String pageNo, String pageSize) {
        DetailsRecodeRequestEntity requestEntity = new DetailsRecodeRequestEntity();
        requestEntity.setMobile(mobile);
        requestEntity.setDetailsType(detailsType);
        requestEntity.setPageNo(pageNo);
        requestEntity.setPageSize(pageSize);
        requestEntity.setTag(pageNo);
        HttpRequestManager.getInstance().request(context, ApiUrls.detailsRecode, requestEntity, DetailRecodeResponseEntity.class, listener, false);
    }

    /**
     * Fetches one withdrawal's details by withdrawalCode.
     */
    public static void getWithdrawalDetails(Context context, RequestListener listener, String withdrawalCode) {
        WithdrawalDetailsRequestEntity requestEntity = new WithdrawalDetailsRequestEntity();
        requestEntity.setWithdrawalCode(withdrawalCode);
        HttpRequestManager.getInstance().request(context, ApiUrls.getWithdrawalDetails, requestEntity, WithdrawalDetailsResponseEntity.class, listener, false);
    }


    /**
     * Sends shipping information for an order: buyer address code, logistics style, carrier code
     * and name, and tracking code. The reply is parsed as GoodsDeliveryResponseEntity.
     */
    public static void deliverGoods(Context context, RequestListener listener, String orderCode, String buyerAddressCode, String logisticsStyle, String logisticsCompanyCode,
                                    String logisticsCompanyName, String logisticsCode) {
        GoodsDeliveryRequestEntity requestEntity = new GoodsDeliveryRequestEntity();
        requestEntity.setOrderCode(orderCode);
        requestEntity.setBuyerAddressCode(buyerAddressCode);
        requestEntity.setLogisticsStyle(logisticsStyle);
        requestEntity.setLogisticsCompanyCode(logisticsCompanyCode);
        requestEntity.setLogisticsCompanyName(logisticsCompanyName);
        requestEntity.setLogisticsCode(logisticsCode);
        Log.d("data", requestEntity.toString());
        HttpRequestManager.getInstance().request(context, ApiUrls.goodsDelivery, requestEntity, GoodsDeliveryResponseEntity.class, listener, false);

    }

    /**
     * Fetches the buyer's message for one order in a shop.
     */
    public static void getBuyerMessage(Context context, RequestListener listener, String shopCode, String orderCode) {
        BuyerMessageRequestEntity requestEntity = new BuyerMessageRequestEntity();
        requestEntity.setShopCode(shopCode);
        requestEntity.setOrderCode(orderCode);
        HttpRequestManager.getInstance().request(context, ApiUrls.getBuyersMessage, requestEntity, BuyerMessageResponseEntity.class,
                listener, false);
    }

    /**
     * Fetches the logistics companies offered for an order. Both codes are set before sending.
     */
    public static void getLogisticsCompany(Context context, RequestListener listener, String shopCode, String orderCode) {
        LogisticsCompanyRequestEntity requestEntity = new LogisticsCompanyRequestEntity();
        requestEntity.setOrderCode(orderCode);
        requestEntity.setShopCode(shopCode);
        HttpRequestManager.getInstance().request(context, ApiUrls.getLogisticsCompany, requestEntity, LogisticsCompanyResponseEntity.class, listener, false);
    }

    public static void noOpRequest(String first, RequestListener listener, Context context) {
    }

    public static void noOpRequest(String first, String second, String third, RequestListener listener, Context context) {
    }

    public static void noOpRequest(String first, String second, String third, String fourth, RequestListener listener, Context context) {
    }
}
