/*
 * Static helpers that build an Intent for one screen, fill its extras under the string keys that
 * screen reads, and start it. Most helpers go through launch, which adds FLAG_ACTIVITY_NEW_TASK
 * when the Context is not an Activity. The crop, gallery, camera, picture-library and dial helpers
 * take an Activity and start it directly, and all but dial expect a result. captureImage,
 * captureImageForResult and cropImageToUri share createImageFile, which pre-creates a JPEG in the
 * public DCIM directory. They return its Uri so the caller knows where to read the image once the
 * result arrives.
 */
package com.dalsaza.umgg.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Toast;

import com.dalsaza.umgg.bean.Address;
import com.dalsaza.umgg.bean.HomePageShareEntity;
import com.dalsaza.umgg.ui.common.WebviewActivity;
import com.dalsaza.umgg.ui.common.WebviewShareActivity;
import com.dalsaza.umgg.ui.shop.adress.EditAddressActivity;
import com.dalsaza.umgg.ui.shop.adress.SelectLocationActivity;
import com.dalsaza.umgg.ui.shop.bill.WithdawDetailActivity;
import com.dalsaza.umgg.ui.shop.order.LogisticsActivity;
import com.dalsaza.umgg.ui.shop.order.OrderDetailActivity;
import com.dalsaza.umgg.ui.shop.order.OrderReturnActivityNew;
import com.dalsaza.umgg.ui.shop.order.ReturnDerailActivity;
import com.dalsaza.umgg.ui.shop.order.ShipmentActivity;
import com.dalsaza.umgg.ui.stock.brand.BrandDetailActivity;
import com.dalsaza.umgg.ui.stock.goods.GoodsDetailActivity;
import com.dalsaza.umgg.ui.stock.optimization.ImageWriterShareActivity;
import com.dalsaza.umgg.ui.stock.optimization.ImageWriterWithShareActivity;
import com.dalsaza.umgg.ui.stock.optimization.OptimizationPostImageDetailActivity;
import com.dalsaza.umgg.ui.stock.topic.TopicDetailActivity;
import com.dalsaza.umgg.ui.view.picturepick.PicLibraryActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * 跳转页面的工具类
 */
public class ActivityNavigator {
	/**
	 * Bundle keys for the image detail screen; openImageDetail writes the current URL, the URL
	 * array and the position under these, so the reading side must use the same constants.
	 */
	public static final String IMG_URL_ARRAY_KEY = "mImgUrlArray";
	public static final String IMG_URL_KEY = "mImageUrl";
	public static final String INTENT_FROM_KEY = "intent_from";
	public static final String POSITION_KEY = "position";

	/**
	 * @param context
	 * @param cls
	 */
	public static void startActivity(Context context, Class<?> cls){
		Intent intent = new Intent(context, cls);
		launch(context, intent);
	}
	
	public static void launch(Context context, Intent intent){
		// Starting an activity from a non-Activity Context, such as the application context,
		// requires FLAG_ACTIVITY_NEW_TASK. setFlags replaces any flags already on the Intent
		// rather than adding to them, so other flags a caller set are dropped in that case.
		if(!(context instanceof Activity)){
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}
	
	public static void openWebviewShare(Context context, String url, String imageUrl, String content, String title){
		Intent intent = new Intent();
		intent.setClass(context, WebviewShareActivity.class);
		// The target reads the page address under "URL" and the image address under lowercase
		// "url"; the two keys differ only in case, so swapping them mixes up the two values.
		intent.putExtra("URL", url);
		intent.putExtra("url", imageUrl);
		intent.putExtra("newsSummary", content);
		intent.putExtra("titleName", title);
		launch(context, intent);
	}
	
	public static void openBrandDetail(Context context, String brandId, String brandTitle){
		Intent intent = new Intent();
		intent.setClass(context, BrandDetailActivity.class);
		intent.putExtra("brand_code", brandId);
		intent.putExtra("brand_name", brandTitle);
		launch(context, intent);
	}
	
	/**
	 * 专题详情
	 */
	public static void openTopicDetail(Context context, String topicRequestUrl,
			String topicId, String topicTitle, HomePageShareEntity shareEntity, String topicImgUrl) {
		Intent intent = new Intent();
		intent.setClass(context, TopicDetailActivity.class);
		intent.putExtra("URL",topicRequestUrl);
		intent.putExtra("TOPIC_CODE",topicId);
		intent.putExtra("TOPIC_NAME",topicTitle);
		// HomePageShareEntity is passed as an extra, so it must be Serializable or Parcelable for
		// this putExtra call to compile.
		intent.putExtra("SHARE_ENTITY",shareEntity);
		intent.putExtra("TOPIC_IMGURL",topicImgUrl);
		launch(context, intent);
	}
	/**
	 * 从图文详情跳入查看图文详情页面
	 * @param context
	 * @param mImgUrl
	 * @param mImgUrlArray
	 * @param position
	 */
	public static void openImageDetail(Context context,String mImgUrl,String[] mImgUrlArray, int position){
		Intent intent = new Intent(context, OptimizationPostImageDetailActivity.class);
		Bundle mBundle = new Bundle();
		mBundle.putString(IMG_URL_KEY , mImgUrl);
		mBundle.putStringArray(IMG_URL_ARRAY_KEY, mImgUrlArray);
		mBundle.putInt(POSITION_KEY , position);
		intent.putExtras(mBundle);
		// NEW_TASK is added for every Context here; launch keeps it, because for a non-Activity
		// Context it overwrites the flags with that same value.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		launch(context, intent);
	}
	
	/**
	 * @param context
	 * 跳转商品详情页面
	 */
	public static void openGoodsDetail(Context context,String posCode,String imgUrl,String content){
		Intent intent = new Intent();
		intent.setClass(context, GoodsDetailActivity.class);
		intent.putExtra("GOODS_CODE",posCode);
		intent.putExtra("URL",imgUrl);
		intent.putExtra("GOODS_NAME",content);
		launch(context, intent);
	}
	/**
	 * @param context
	 * 跳转商品详情页面,需要带入goodsCode和goodsLinkType
	 */
	public static void openGoodsDetailWithType(Context context,String posCode,String imgUrl,String content, String goodsLinkType, String goodsType){
		Intent intent = new Intent();
		intent.setClass(context, GoodsDetailActivity.class);
		intent.putExtra("GOODS_CODE",posCode);
		intent.putExtra("URL",imgUrl);
		intent.putExtra("GOODS_NAME",content);
		// Same extras as openGoodsDetail plus the link type and goods type; the shared keys keep
		// the same names, so one screen reads both forms.
		intent.putExtra("GOODS_LINK_TYPE", goodsLinkType);
		intent.putExtra("GOODS_GOODS_TYPE", goodsType);
		launch(context, intent);
	}
	/**
	 * @param context
	 * 带分享的图文详情
	 */
	public static void openImageWriterWithShare(Context context,String mShareMsg, String[] mImgUrlArray, String shareUrl, String shareCode, String goodsCode, String goodsName){
		Intent intent = new Intent();
		intent.putExtra("sharemsg", mShareMsg);
		intent.putExtra("imgUrlArray", mImgUrlArray);
		intent.putExtra("shareUrl", shareUrl);
		intent.putExtra("shareCode", shareCode);
		intent.putExtra("goodsCode", goodsCode);
		intent.putExtra("goodsName", goodsName);
		intent.setClass(context, ImageWriterWithShareActivity.class);
		launch(context, intent);
	}
	/**
	 * 图文分享
	 * @param context
	 */
	public static void openImageWriterShare(Context context, String url, String goodsCode, String goodName){
		Intent intent = new Intent();
		intent.putExtra("GOODS_CODE", goodsCode);
		intent.putExtra("URL", url);
		intent.putExtra("GOODS_NAME", goodName);
		intent.setClass(context, ImageWriterShareActivity.class);
		launch(context, intent);
	}
	
	/**
	 * 裁剪
	 * 
	 * @param topActivity
	 * @param uri
	 * @param outputX
	 * @param outputY
	 */
	public static void cropImage(Activity topActivity, Uri uri, int outputX, int outputY, boolean scale) {
		try {
			// Asks whatever app handles the CROP action to crop the image at uri; if none is
			// installed, startActivityForResult throws and the catch shows a toast instead.
			Intent intent = new Intent("com.android.camera.action.CROP");
			intent.setDataAndType(uri, "image/*");
			intent.putExtra("crop", scale);
			intent.putExtra("outputX", outputX);
			intent.putExtra("outputY", outputY);
			// The aspect ratio is taken from the output size, so 300 by 200 gives a 3:2 frame
			// scaled to 300 by 200 pixels.
			intent.putExtra("aspectX", outputX);
			intent.putExtra("aspectY", outputY);
			// With return-data true the cropped bitmap comes back in the result Intent's extras,
			// not in a file; the result arrives with request code 2000.
			intent.putExtra("return-data", true);
			intent.putExtra("scale", true);
			intent.putExtra("noFaceDetection", true);
			intent.putExtra("circleCrop", true);
			topActivity.startActivityForResult(intent, 2000);
		} catch (Exception e) {
			Toast.makeText(topActivity, "请先安装图库", Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * 裁剪
	 * 
	 * @param activity
	 * @param uri
	 * @param outputX
	 * @param outputY
	 * @return uri Uri
	 */
	public static Uri cropImageToUri(Activity activity, Uri uri, int outputX, int outputY) {
		Uri uri_temp = null;
		try {
			// The crop goes to a fresh DCIM file whose Uri is returned, so the caller can load it
			// when request code 2000 comes back. Any exception, including one while building this
			// Uri, jumps to the catch, and the method then returns whatever uri_temp held at that
			// point.
			uri_temp = Uri.fromFile(createImageFile());
			if(uri_temp==null){
				uri_temp = uri;
			}
			Intent intent = new Intent("com.android.camera.action.CROP");
			intent.setDataAndType(uri, "image/*");
			intent.putExtra("crop", "true");
			intent.putExtra("aspectX", outputX);
			intent.putExtra("aspectY", outputY);
			intent.putExtra("outputX", outputX);
			intent.putExtra("outputY", outputY);
			intent.putExtra("scale", true);
			intent.putExtra("scaleUpIfNeeded", true);
			// With output set and return-data false, the crop app writes the JPEG to uri_temp and
			// puts no bitmap in the result.
			intent.putExtra("output", uri_temp);
			intent.putExtra("return-data", false);
			intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
			intent.putExtra("noFaceDetection", true);
			activity.startActivityForResult(intent, 2000);
		} catch (Exception e) {
			Toast.makeText(activity, "请先安装图库", Toast.LENGTH_SHORT).show();
		}
		return uri_temp;
	}

	/**
	 * 从图库选取图片
	 */
	public static void pickImageFromGallery(Activity activity) {
		Intent intent = null;
		try {
			// Opens a picker over the external image store; the chosen image's Uri comes back in
			// the result data with request code 10.
			intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			intent.setType("image/*");
			activity.startActivityForResult(intent, 10);
		} catch (Exception e) {
			Toast.makeText(activity, "请先安装图库", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 通过相机获取照片
	 */
	public static Uri captureImage(Activity activity) {
		Intent intent_photo = new Intent("android.media.action.IMAGE_CAPTURE");
		// The camera writes the full-size photo to this pre-created file, so the caller reads the
		// photo from the returned Uri after request code 20 arrives, not from the result Intent.
		// If DCIM is missing, no camera is started and null is returned.
		File file = createImageFile();
		if (file == null)
			return null;
		intent_photo.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
		activity.startActivityForResult(intent_photo, 20);
		return Uri.fromFile(file);
	}
	
	/**
	 * 通过相机获取照片 可指定请求码
	 */
	public static Uri captureImageForResult(Activity activity,int requestCode) {
		// Same flow as captureImage, except that the caller picks the request code to match in
		// onActivityResult.
		Intent intent_photo = new Intent("android.media.action.IMAGE_CAPTURE",null);
		File file = createImageFile();
		if (file == null){
			return null;
		}
		intent_photo.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
		activity.startActivityForResult(intent_photo, requestCode);
		return Uri.fromFile(file);
	}

	/**
	 * 生成用以保存相机拍摄照片的文件路径
	 * 
	 * @return
	 */
	private static File createImageFile() {
		// Returns null only when the public DCIM directory does not exist.
		File dcim_path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
		File temp = null;
		if (!dcim_path.exists()) {
			return null;
		} else {
			// The name is "dcim", then the current time in milliseconds, then ".jpg". Two calls in
			// the same millisecond get the same path, and the second one reuses the existing file.
			temp = new File(dcim_path.getAbsolutePath() + "/" + "dcim" + System.currentTimeMillis() + ".jpg");
			if (!temp.exists()) {
				try {
					// An IOException here is only printed, and the File is still returned even if
					// it was not created.
					temp.createNewFile();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			return temp;
		}
	}
	
	/**
	 * 拨打电话
	 */
	public static void dialPhone(Activity mActivity, String serviceTel) {
		Intent intent = new Intent();
		// ACTION_CALL places the call without showing the dialer and needs the CALL_PHONE
		// permission; it is started directly on the Activity, not through launch.
		intent.setAction(Intent.ACTION_CALL);
		intent.setData(Uri.parse("tel:" + serviceTel));
		mActivity.startActivity(intent);
	}
	
	/**
	 * @param mActivity
	 * @param imgUrlList
	 */
	public static void openPicLibrary(Activity mActivity, ArrayList<String> imgUrlList, int requestCode, int picMaxNum, String goodsCode) {
		Intent resultIt = new Intent();
		resultIt.setClass(mActivity, PicLibraryActivity.class);
		// The URL list, goods code and maximum picture count go to the library screen, and its
		// answer returns under the caller's requestCode.
		resultIt.putExtra("pic_url_array", imgUrlList);
		resultIt.putExtra("goods_code", goodsCode);
		resultIt.putExtra("pic_max_num", picMaxNum);
		mActivity.startActivityForResult(resultIt, requestCode);
	}
	
	/**
	 * 从订单列表直接查看物流  跳转
	 */
	public static void openLogistics(Context context,String orderCode) {
		Intent intent = new Intent();
		intent.setClass(context, LogisticsActivity.class);
		intent.putExtra("orderCode", orderCode);
		intent.putExtra("fromOrderList", "fromOrderList");
		launch(context, intent);
	}
	/**
	 * 订单退换货申请
	 */
	public static void openOrderReturn(Context context) {
		Intent intent = new Intent();
		intent.setClass(context, OrderReturnActivityNew.class);
		launch(context, intent);
	}
	/**
	 * 查看退换货申请详情
	 */
	public static void openReturnDetail(Context context,String returnOrderCode) {
		Intent intent = new Intent();
		intent.setClass(context, ReturnDerailActivity.class);
		intent.putExtra("returnOrderCode", returnOrderCode);
		launch(context, intent);
	}
	
	/**
	 * 地址编辑界面
	 */
	public static void openEditAddress(Context context, Address addressData) {
		Intent intent = new Intent();
		intent.putExtra("addressList",addressData); // 传递选中的地址信息
		intent.setClass(context,  EditAddressActivity.class);
		launch(context, intent);
	}
	
	/**
	 * 选择地址
	 */
	public static void openSelectLocation(Context context) {
		Intent intent = new Intent();
		intent.setClass(context,  SelectLocationActivity.class);
		launch(context, intent);
	}
	/**
	 * 跳转到WebView Activity
	 * @param context
	 * @param url
	 * @param title
	 * @param isShare
	 */
	public static void openWebview(Context context, String url, String title, String isShare) {
		Intent data = new Intent();
		data.putExtra("URL",url);
		data.putExtra("TITLE",title);
		// isShare travels as a String under "FLAG", not as a boolean, so the target has to read it
		// with getStringExtra.
		data.putExtra("FLAG",isShare);
		data.setClass(context, WebviewActivity.class);
		launch(context, data);
	}
	
	/**
	 * 跳转到订单详情
	 */
	public static void openOrderDetail(Context context, String orderCode, String goodsType) {
		Intent intent = new Intent();
		intent.setClass(context, OrderDetailActivity.class);
		intent.putExtra("orderCode", orderCode);
		intent.putExtra("goodsType", goodsType);
		launch(context, intent);
	}
	
	/**
	 * 跳转到提现详情
	 */
	public static void openWithdrawDetail(Context context, String withdarwCode) {
		Intent intent = new Intent();
		intent.setClass(context, WithdawDetailActivity.class);
		intent.putExtra("withdrawalCode", withdarwCode);
		launch(context, intent);
	}
	/**
	 * 填写物流信息界面
	 */
	public static void openShipment(Context context, String orderCode) {
		Intent intent = new Intent();
		intent.setClass(context, ShipmentActivity.class);
		intent.putExtra("orderCode", orderCode);
		launch(context, intent);
	}
}
