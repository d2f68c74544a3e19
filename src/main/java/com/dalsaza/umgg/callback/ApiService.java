/*
 * Declares the app's server request operations without implementing them. Methods named create…
 * return a request entity typed to the operation. The request…, send… and submit… methods return
 * void, so their outcome reaches the caller only through the RequestListener. Every method takes a
 * RequestListener. Most take it last, but createHomeList and sendReport take it first, so each
 * signature's order must be followed.
 */
package com.dalsaza.umgg.callback;

import com.dalsaza.umgg.bean.ClientInfoEntity;
import com.dalsaza.umgg.bean.requestentity.BaseRequestEntity;
import com.dalsaza.umgg.bean.requestentity.GoodsEditDataRequestEntity;
import com.dalsaza.umgg.bean.requestentity.GoodsEditSetRequestEntity;
import com.dalsaza.umgg.bean.requestentity.GoodsGroupRequestEntity;
import com.dalsaza.umgg.bean.requestentity.GoodsToGroupRequestEntity;
import com.dalsaza.umgg.bean.requestentity.HomeListRequestEntity;
import com.dalsaza.umgg.bean.requestentity.ManageGoodsRequestEntity;
import com.dalsaza.umgg.bean.requestentity.OptShareReportRequestEntity;
import com.dalsaza.umgg.bean.requestentity.OptShareRequestEntity;
import com.dalsaza.umgg.bean.requestentity.ShopDataRequestEntity;
import com.dalsaza.umgg.bean.requestentity.ShopInforRequestEntity;
import com.dalsaza.umgg.bean.requestentity.UpLoadImageRequestEntity;
import com.dalsaza.umgg.bean.requestentity.UpOrDownReqestEntity;
import com.dalsaza.umgg.bean.responseentity.BaseResponseEntity;
import com.dalsaza.umgg.util.request.RequestListener;

import java.util.List;

public interface ApiService {

	public BaseResponseEntity getBaseResponse(RequestListener listener);

	public BaseRequestEntity createBaseRequest(RequestListener listener);

	/**
	 * All seven createShopInfor variants return ShopInforRequestEntity and differ only in the
	 * identifiers they take: a token, shop name, phone number, shop code, task id or the code4Last
	 * value.
	 */
	public ShopInforRequestEntity createShopInforByToken(String token,
			RequestListener listener);

	public ShopInforRequestEntity createShopInforByName(
			String shop_code_or_token, String shop_name, RequestListener listener);

	public ShopInforRequestEntity createShopInforByKey(String shop_code_or_token,
			String phone_number, RequestListener listener);

	public ShopInforRequestEntity createShopInforByCode(String shop_code,
			RequestListener listener);

	/**
	 * This is the only variant taking three identifiers; createShopInforById takes the same task
	 * id and shop code, but in the opposite order.
	 */
	public ShopInforRequestEntity createShopInforByPage(String taskId,
			String shop_code, String code4Last, RequestListener listener);

	public ShopInforRequestEntity createShopInforById(String shop_code,
			String taskId, RequestListener listener);

	public ShopInforRequestEntity createShopInfor(String shop_code,
			String token, RequestListener listener);

	/**
	 * The five group builders return GoodsGroupRequestEntity; createGoodsGroup is the only one
	 * taking a list of goods codes alongside a group name.
	 */
	public GoodsGroupRequestEntity createGroupByKey(String shop_code_or_token,
			String key, RequestListener listener);

	public GoodsGroupRequestEntity createGroupByName(
			String shop_code_or_token, String keyword, String belonging, RequestListener listener);
	
	public GoodsGroupRequestEntity createGroupById(String group_id, RequestListener listener);
	
	public GoodsGroupRequestEntity createGroupByCode(String shop_code, String group_code,
			RequestListener listener);

	public GoodsGroupRequestEntity createGoodsGroup(String group_name,List<String> goodsCode,
			RequestListener listener);

	public GoodsToGroupRequestEntity createGoodsToGroup(String shop_code, String group_code,
			List<String> goods_codes, RequestListener listener);

	public GoodsEditDataRequestEntity createGoodsEditData(String shop_code_or_token, String goods_code,
			RequestListener listener);

	/**
	 * Carries a whole goods edit in one call, with image URLs, labels and tags as lists and stock
	 * and price as strings, so any numeric formatting is left to the caller.
	 */
	public GoodsEditSetRequestEntity createGoodsEditSet(String goods_code_or_token
			,String group_code,List<String> img_url, List<String> goods_labels, 
			String goods_name,List<String> tags,String goods_stock, String goods_price,
			RequestListener listener);

	/**
	 * Takes the listener first, then the tags string and the hope group's name and code.
	 */
	public HomeListRequestEntity createHomeList(RequestListener listener,
			 String tags,  String hope_group_name,
			 String hope_group_code);

	public ShopDataRequestEntity createShopDataByKey(String shop_code_or_token,
			String shop_code, RequestListener listener);

	public ShopDataRequestEntity createShopData(String shopCode,
			RequestListener listener);

	public UpOrDownReqestEntity createUpOrDown(String reco_code,
			String new_index, String shop_code, RequestListener listener);

	public UpOrDownReqestEntity createUpOrDownByKey(String token,
			String shop_code_or_token, RequestListener listener);

	/**
	 * Both manage builders take a goods code and a shop code; the first adds good_ids and an
	 * isDelete string, the second a group code and a status string.
	 */
	public ManageGoodsRequestEntity createManageGoods(String good_code,
			String good_ids, String isDelete, String shop_code, RequestListener listener);

	public ManageGoodsRequestEntity createManageGoodsByStatus(String good_code,
			String group_code, String status, String shop_code, RequestListener listener);

	public OptShareRequestEntity createOptShare(String shop_code,
			String token, String share_type, String share_to,
			RequestListener listener);
	
	/**
	 * The image is passed as a byte array in the parameter named filePathName, so the file must
	 * already be read into memory before the call.
	 */
	public UpLoadImageRequestEntity createUploadImage(String taskId,
			String tagId, byte[] filePathName,RequestListener listener) ;
	
	/**
	 * Returns nothing and takes the listener first; createShareReport below instead returns an
	 * entity built from reco_code and the shop code.
	 */
	public void sendReport(RequestListener listener,String shopCode,String category);
	public OptShareReportRequestEntity createShareReport(String reco_code,String shop_code,RequestListener listener);

	public void requestTask(String shop_code, String session,RequestListener listener);

	public void requestStatus(String task_Id, String shop_code,RequestListener listener);

	/**
	 * Page size is a string here, whereas requestGoodsPage below takes page size and page number
	 * as ints.
	 */
	public void requestTaskList(String shop_code, String session,
			String status, String pagesize, RequestListener listener);
	
	public void submitClientInfo(String shop_code, String type, ClientInfoEntity dataObject, String lastPage, String taskId,
								 String imei,String device,RequestListener listener);
	
	public void requestGoodsPage(String shop_code,int pagesize,int pagenumber,RequestListener listener);

	public void requestGoodsSort(String shop_code, int sortType,int type,RequestListener listener);

	public void requestGoodsCount(String shop_code, int type,int is_recommend,RequestListener listener);
	
	/**
	 * Start and end times are plain strings, so the interface fixes no date format.
	 */
	public void requestShopData(String shop_code, String type, String startTime, String endTime, RequestListener listener);
	
	public void requestGoodsList(String shop_code, String type, String key,String startTime, String endTime ,RequestListener listener);
	/**
	 * From requestOrder onward, each operation takes the shop code first and the listener last,
	 * and goods codes are single strings rather than lists.
	 */
	public void requestOrder(String shop_code, String group_code,String goods_codes, String type ,RequestListener listener);
	public void requestDelete(String shop_code, String goods_code, String icon_url, String imei, String from ,RequestListener listener);
	public void requestPublish(String shop_code , String url, String language, String title, String goods_group_ids, String branch,
			String goods_code, String type, RequestListener listener);
	public void requestSubmit(String shop_code , String goods_code,RequestListener listener);
	public void requestToggle(String shop_code, String goods_code,RequestListener listener);
	public void requestSave(String shop_code , String goods_code, RequestListener listener);
	public void requestUpdateStatus(String shop_code , String goods_code,String status, RequestListener listener);
	public void requestRemove(String shop_code, RequestListener listener);
	public void requestCancel(String shop_code, RequestListener listener);
	public void requestRefresh(String shop_code , RequestListener listener);
	public void requestSync(String shop_code, String file_name, RequestListener listener);
	public void requestShareInfo(String shop_code, String goods_code,String language,
			RequestListener listener);
	
}
