/*
 * Screen for editing an existing shop goods item. It loads the item from the server, then fills
 * the name, share text, market price, one view per style, group names, the listing and visibility
 * toggles, and two image grids (main images and detail images). Saving first validates the input,
 * then uploads every image that still has a local path through one background task per grid. Each
 * upload's success or failure callback updates the matching adapter and counts toward
 * totalUploads. Only after every upload has reported does the screen either save the item or show
 * a dialog about images left unuploaded. Group choices use a group list cached app-wide, which is
 * fetched from the server first when it is empty.
 */
package com.dalsaza.umgg.ui.shop.goods;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalsaza.umgg.AppApplication;
import com.dalsaza.umgg.R;
import com.dalsaza.umgg.adapter.ImageGridAdapter;
import com.dalsaza.umgg.bean.EditGoodsStyleEntity;
import com.dalsaza.umgg.bean.GroupEntity;
import com.dalsaza.umgg.bean.HttpContextEntity;
import com.dalsaza.umgg.bean.ImageBean;
import com.dalsaza.umgg.bean.responseentity.GoodsEditEntity;
import com.dalsaza.umgg.bean.responseentity.GoodsGroupEntity;
import com.dalsaza.umgg.bean.responseentity.UpLoadImageEntity;
import com.dalsaza.umgg.ui.event.EventCenter;
import com.dalsaza.umgg.ui.frame.BaseActivity;
import com.dalsaza.umgg.ui.login.LoginHelper;
import com.dalsaza.umgg.ui.view.GoodsStyleView;
import com.dalsaza.umgg.ui.view.UnScrollGriView;
import com.dalsaza.umgg.ui.view.dialog.BottomMenuDialog;
import com.dalsaza.umgg.ui.view.dialog.CenterEditDialog;
import com.dalsaza.umgg.ui.view.dialog.CenterTextDialog;
import com.dalsaza.umgg.ui.view.dialog.GroupDialog;
import com.dalsaza.umgg.util.ActivityNavigator;
import com.dalsaza.umgg.util.BitmapTransformer;
import com.dalsaza.umgg.util.BitmapUtil;
import com.dalsaza.umgg.util.NetworkUtil;
import com.dalsaza.umgg.util.PriceUtils;
import com.dalsaza.umgg.util.ToastUtil;
import com.dalsaza.umgg.util.request.ApiRequests;
import com.dalsaza.umgg.util.request.ApiUrls;
import com.dalsaza.umgg.util.request.RequestListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GoodsEditActivity extends BaseActivity implements View.OnClickListener {
	private UnScrollGriView goodsGrid;
	private UnScrollGriView detailGrid;
	private TextView nameView;
	private EditText shareEdit;
	private TextView marketPriceView;
	private LinearLayout styleLayout;
	private TextView carriageView;
	private TextView classifyView;
	private ImageView switchView;
	private TextView deleteView;
	Activity activity;
	private RelativeLayout classifyLayout;
	private RelativeLayout upDownLayout;
	private TextView upDownView;
	ImageGridAdapter goodsAdapter;
	ImageGridAdapter detailAdapter;
	/**
	 * Each list is the same instance handed to its grid adapter in initViews, and setGoodsImages
	 * and setDetailImages clear and refill it in place.
	 */
	private ArrayList<ImageBean> goodsImages = new ArrayList<ImageBean>();
	private ArrayList<ImageBean> detailImages = new ArrayList<ImageBean>();
	/**
	 * These hold the local paths sent in the current save. Each path is removed when its upload
	 * callback arrives, matched through the request tag.
	 */
	private ArrayList<String> goodsPendingUploads = new ArrayList<String>();
	private ArrayList<String> detailPendingUploads = new ArrayList<String>();
	/**
	 * totalUploads is set once per save in uploadPictures. finishedUploads counts both success and
	 * failure callbacks, and the batch is done when the two are equal. For example, 2 local main
	 * images and 1 local detail image give a total of 3, and the third callback makes the
	 * decision.
	 */
	private int totalUploads = 0;
	private int finishedUploads = 0;
	/**
	 * Holds the camera output or the crop target. The detail-camera case and the crop-result case
	 * (2000) read the picture back from it.
	 */
	Uri imageUri;
	/**
	 * Overwritten from the "GOODS_CODE" extra in initData. Delete is refused while it is empty.
	 */
	String goodsCode = "";
	/**
	 * These group entities are sent as group codes on save. Loaded data replaces them only when
	 * its group list is non-empty.
	 */
	List<GroupEntity> groups;
	private ArrayList<EditGoodsStyleEntity> goodsStyles;
	private double marketPrice;
	/**
	 * Request codes for started activities, matched in onActivityResult. The crop result arrives
	 * under 2000 instead.
	 */
	private final int requestGoodsCamera = 0;
	private final int requestGoodsAlbum = 1;
	private final int requestDetailCamera = 2;
	private final int requestDetailAlbum = 3;
	private final int requestDetailWeb = 4;
	private final int requestGoodsImages = 5;
	private final int requestDetailImages = 6;
	/**
	 * Value of msg.what for the message that carries the count of images that failed to upload.
	 */
	private final int messageUploadFailed = 1;
	private GoodsEditEntity goodsEdit;
	private String pageType = null;
	@Override
	public void initViews() {
		setContentView(R.layout.activity_goods_edit);
		if (getIntent() != null) {
			pageType = getIntent().getStringExtra("type");
		}
		goodsGrid = (UnScrollGriView) findViewById(R.id.gridview_goods);
		detailGrid = (UnScrollGriView) findViewById(R.id.gridview_detail);
		nameView = (TextView) findViewById(R.id.tv_edit_name);
		shareEdit = (EditText) findViewById(R.id.edt_goods_share);
		marketPriceView = (TextView) findViewById(R.id.edt_market_price);
		styleLayout = (LinearLayout) findViewById(R.id.layout_style);
		carriageView = (TextView) findViewById(R.id.tv_goods_carriage);
		classifyView = (TextView) findViewById(R.id.tv_goods_classify);
		switchView = (ImageView) findViewById(R.id.tb_goods_swich);
		deleteView = (TextView) findViewById(R.id.tv_delete);
		classifyLayout = (RelativeLayout) findViewById(R.id.layout_classify);
		upDownLayout = (RelativeLayout) findViewById(R.id.layout_up_down);
		upDownView = (TextView) findViewById(R.id.tv_goods_up_down);

		// Each adapter shares its list object with goodsImages or detailImages.
		goodsAdapter = new ImageGridAdapter(GoodsEditActivity.this, goodsImages, 5);
		detailAdapter = new ImageGridAdapter(GoodsEditActivity.this, detailImages, 15);
		goodsGrid.setAdapter(goodsAdapter);
		detailGrid.setAdapter(detailAdapter);
	}

	@Override
	public void onClick(View v) {
		// Every branch first records an analytics event.
		switch (v.getId()) {
		case R.id.layout_classify:
			com.umeng.analytics.MobclickAgent.onEvent(activity, "1290");
			if (NetworkUtil.isNetworkAvailable(GoodsEditActivity.this)) {
				// A non-empty cached group list opens the dialog at once. Otherwise loadGroups
				// runs, and its success callback opens the dialog. Either way the dialog needs the
				// loaded item (goodsEdit) for its preselection.
				if (AppApplication.getInstance().getGroupList() != null && AppApplication.getInstance().getGroupList().size() != 0) {
					if (goodsEdit != null) {
						showGroupDialog(AppApplication.getInstance().getGroupList(), goodsEdit.getGroup());
					}
				} else {
					loadGroups();
				}
			} else {
				ToastUtil.showToast(GoodsEditActivity.this, super.getString(R.string.no_net));
			}
			break;
		case R.id.layout_up_down:
			com.umeng.analytics.MobclickAgent.onEvent(activity, "1292");
			// The selected state is what saveGoods sends as isUp ("1" when selected). The text
			// only mirrors it.
			if (upDownView.isSelected()) {
				upDownView.setSelected(!upDownView.isSelected());
				upDownView.setText(getString(R.string.has_down));
			} else {
				upDownView.setSelected(!upDownView.isSelected());
				upDownView.setText(getString(R.string.has_up));
			}
			break;
		case R.id.tv_delete:
			com.umeng.analytics.MobclickAgent.onEvent(activity, "1293");
			// A missing network and an empty goodsCode both lead to the same no-network toast.
			if (NetworkUtil.isNetworkAvailable(activity) && !"".equals(goodsCode)) {
				showDeleteDialog();
			} else {
				ToastUtil.showToast(activity, getString(R.string.no_net));
			}
			break;
		case R.id.tb_goods_swich:
			com.umeng.analytics.MobclickAgent.onEvent(activity, "1291");
			// Both branches flip the selection. Selected becomes isVisible "1" in saveGoods.
			if (switchView.isSelected()) {
				switchView.setSelected(!switchView.isSelected());
			} else {
				switchView.setSelected(!switchView.isSelected());
			}
			break;
		}
	}

	/**
	 * Brings the upload-failure count to the main thread. The HTTP callbacks send it with
	 * obtainMessage(messageUploadFailed, count, 0).
	 */
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case messageUploadFailed:
				// arg1 为未上传成功的图片数
				showNoUploadDialog(msg.arg1 + "");
				break;
			}
		}
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 33 为自定义的返回码
		if (resultCode == Activity.RESULT_OK || resultCode == 33) {
			switch (requestCode) {
			// A camera photo for a main image is cropped to 640x640. The returned URI replaces
			// imageUri so that case 2000 can read the cropped file.
			case requestGoodsCamera:
				if (imageUri != null) {
					imageUri = ActivityNavigator.cropImageToUri(this, imageUri, 640, 640);
				}
				break;
			case requestGoodsAlbum:
				// Only the first picked path is cropped, and any others are ignored.
				ArrayList<String> list = data.getStringArrayListExtra("images");
				if (list != null && list.size() > 0)
					imageUri = ActivityNavigator.cropImageToUri(this, Uri.fromFile(new File(list.get(0))), 640, 640);
				break;
			case requestDetailCamera:// 拍摄后返回
				// Detail photos are not cropped. The bitmap is stored in MediaStore, its file path
				// is read back from the DATA column, and the raw URI path is used when the query
				// returns no cursor. The path is then appended to the current list and the whole
				// grid is rebuilt.
				if (imageUri != null) {
					try {
						Bitmap newBitmap = BitmapUtil.loadBitmap(imageUri.getPath());
						imageUri = Uri.parse(MediaStore.Images.Media.insertImage(getContentResolver(), newBitmap, null, null));
						String[] proj = { MediaStore.MediaColumns.DATA };
						Cursor cursor = getContentResolver().query(imageUri, proj, null, null, null);
						String path = null;

						if (cursor != null) {
							if (cursor.moveToFirst()) {
								path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
							}
							cursor.close();
						} else {
							path = imageUri.getPath();
						}
						List<String> urlList = detailAdapter.getImageUrls();
						urlList.add(path);
						setDetailImages(urlList);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				break;
			case 2000:// 裁减后返回
				// Resolves the cropped file's path the same way as the detail-camera case and
				// appends it to the main image list.
				if (imageUri != null) {
					try {
						String[] proj = { MediaStore.MediaColumns.DATA };
						Cursor cursor = getContentResolver().query(imageUri, proj, null, null, null);
						String path = null;
						if (cursor != null) {
							if (cursor.moveToFirst()) {
								path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
							}
							cursor.close();
						} else {
							path = imageUri.getPath();
						}
						List<String> urlList = goodsAdapter.getImageUrls();
						urlList.add(path);
						setGoodsImages(urlList);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				break;
			case requestDetailAlbum:
				// Album, web and image-viewer results replace the whole grid list rather than
				// appending to it.
				ArrayList<String> pickImages = data.getStringArrayListExtra("images");
				setDetailImages(pickImages);
				break;
			case requestDetailWeb:
				setDetailImages(data.getStringArrayListExtra("pic_url_array"));
				break;
			case requestGoodsImages:
				setGoodsImages(data.getStringArrayListExtra("images"));
				break;
			case requestDetailImages:
				setDetailImages(data.getStringArrayListExtra("images"));
				break;
				
			}
		}
	}

	/**
	 * Rebuilds the main image list in order, one ImageBean per URL, then refreshes the grid.
	 */
	private void setGoodsImages(List<String> urls) {
		goodsImages.clear();
		if (urls != null) {
			for (int i = 0; i < urls.size(); i++) {
				ImageBean bean = new ImageBean();
				bean.setUrl(urls.get(i));
				goodsImages.add(bean);
			}
			goodsAdapter.setImages(goodsImages);
			goodsAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Does the same as setGoodsImages for the detail grid.
	 */
	private void setDetailImages(List<String> urls) {
		detailImages.clear();
		if (urls != null) {
			for (int i = 0; i < urls.size(); i++) {
				ImageBean bean = new ImageBean();
				bean.setUrl(urls.get(i));
				detailImages.add(bean);
			}
			detailAdapter.setImages(detailImages);
			detailAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void initData() {
		// Every analytics call in this class passes this field. The save button stays hidden until
		// the item data has loaded, and the success callback shows it.
		activity = this;
		setTitleText(getString(R.string.goods_title_edit));
		getLeftView().setVisibility(View.VISIBLE);
		goodsCode = getIntent().getStringExtra("GOODS_CODE");
		getRightView().setText(getString(R.string.title_save));
		getRightView().setVisibility(View.GONE);
	}

	@Override
	public void initListeners() {
		goodsGrid.setOnItemClickListener(itemClickListener);
		detailGrid.setOnItemClickListener(itemClickListener);
		classifyLayout.setOnClickListener(this);
		deleteView.setOnClickListener(this);
		upDownLayout.setOnClickListener(this);
		switchView.setOnClickListener(this);
	}

	//商品图片点击事件
	private AdapterView.OnItemClickListener itemClickListener = new GoodsGridItemClickListener(this);

	@Override
	public void initAfterData() {
		// The progress indicator is hidden by either the success or the failure callback for
		// getShopEditorData.
		showProgress();
		loadGoodsEdit(LoginHelper.getShopCode(this), goodsCode);
	}

	@Override
	protected void onCommonClick(View view) {
		super.onCommonClick(view);
		com.umeng.analytics.MobclickAgent.onEvent(activity, "1280");
		if (NetworkUtil.isNetworkAvailable(GoodsEditActivity.this)) {
			boolean result = validateGoods();
			if (result) {
				uploadPictures();
			}
		} else {
			ToastUtil.showToast(GoodsEditActivity.this, super.getString(R.string.no_net));
		}
	}

	/**
	 * 验证数据是否完整
	 * 
	 * @return 是否验证无误
	 */
	private boolean validateGoods() {
		// 判断主图是否添加
		if (goodsImages.size() == 0) {
			ToastUtil.showToast(activity, getString(R.string.add_pic_for_goods));
			return false;
		}
		// 市场价
		if (TextUtils.isEmpty(marketPriceView.getText())) {
			ToastUtil.showToast(activity, getString(R.string.market_no_price));
			return false;
		} else {
			try {
				// The parsed value is kept in marketPrice for the per-style comparison below. Text
				// like "12a" fails the parse and shows the same missing-price message as empty
				// text.
				marketPrice = Double.parseDouble(marketPriceView.getText().toString());
			} catch (NumberFormatException e) {
				ToastUtil.showToast(activity, getString(R.string.market_no_price));
				return false;
			}
			// 商家售价
			if (styleLayout.getChildCount() > 0) {
				int count = styleLayout.getChildCount();
				for (int j = 0; j < count; j++) {
					if (!((GoodsStyleView) styleLayout.getChildAt(j)).validate()) {
						return false;
					} else if (marketPrice < ((GoodsStyleView) styleLayout.getChildAt(j)).getPrice()) {
						ToastUtil.showToast(activity, getString(R.string.pricetomarket));
						return false;
					}
				}
			}
			return true;
		}

	}

	final void shelveGoods() {
		showProgress();
		ApiRequests.shelveGoods(LoginHelper.getShopCode(this), goodsCode, this, this);
	}

	final void setGoodsGroups(String goodsCode, String shopCode, List<String> groups) {
		showProgress();
		ApiRequests.setGoodsGroups(goodsCode, shopCode, groups, this, this);
	}

	private void loadGoodsEdit(String shopCode, String goodsCode) {
		ApiRequests.getGoodsEditData(shopCode, goodsCode, this, this);
	}

	/**
	 * 保存商品编辑
	 */
	final void saveGoods() {
		// The server receives the toggle states as the strings "0" and "1".
		String isVisible = "0";
		String isUp = "0";
		if (switchView.isSelected()) {
			isVisible = "1";
		}
		if (upDownView.isSelected()) {
			isUp = "1";
		}
		// Despite the variable name, group codes are collected here, not group names.
		List<String> groupName = new ArrayList<String>();
		if (groups != null && groups.size() > 0) {
			for (GroupEntity entity : groups) {
				groupName.add(entity.getGroupCode());
			}
		}
		goodsStyles = new ArrayList<EditGoodsStyleEntity>();
		// Reads each style back from its view by child index, in the same order addStyleViews
		// added them.
		for (int i = 0; i < styleLayout.getChildCount(); i++) {
			goodsStyles.add(((GoodsStyleView) styleLayout.getChildAt(i)).getGoodsStyle());
		}
		// Only the adapters' remote URLs are sent, so any image still holding a local path is left
		// out of the saved lists.
		ApiRequests.saveGoodsEdit(LoginHelper.getShopCode(this), goodsCode, goodsAdapter.getRemoteUrls(), detailAdapter.getRemoteUrls(), shareEdit
				.getText().toString(), groupName, isUp, isVisible, goodsStyles, marketPriceView.getText().toString(), this, this);
	}

	final void submitGoods() { saveGoods(); }

	/**
	 * 加载分类
	 */
	void loadGroups() {
		ApiRequests.getGoodsGroups(LoginHelper.getShopCode(this), this, this);
	}

	/**
	 * 开始上传图片
	 */
	final void uploadPictures() {
		// Resets the shared upload state so that the counts from an earlier save do not carry
		// over.
		goodsPendingUploads.clear();
		detailPendingUploads.clear();
		finishedUploads = 0;
		goodsPendingUploads.addAll(goodsAdapter.getLocalUrls());
		detailPendingUploads.addAll(detailAdapter.getLocalUrls());
		totalUploads = goodsPendingUploads.size() + detailPendingUploads.size();
		// When nothing is local, the save happens at once and no task starts.
		if (totalUploads == 0) {
			saveGoods();
		} else {
			showProgressWithMessage(getString(R.string.uploading_pic));
			if (goodsPendingUploads != null && goodsPendingUploads.size() > 0) {
				// Type "2" marks main images and "3" marks detail images. The task picks a
				// compressor by this type, and the server is given the type as well.
				new UploadImageTask(goodsCode, LoginHelper.getShopCode(this), "2", this, this).execute(goodsPendingUploads);
			}
			if (detailPendingUploads != null && detailPendingUploads.size() > 0) {
				new UploadImageTask(goodsCode, LoginHelper.getShopCode(this), "3", this, this).execute(detailPendingUploads);
			}
		}
	}

	/**
	 * 图片上传
	 * 
	 */
	class UploadImageTask extends AsyncTask<ArrayList<String>, Void, Boolean> {

		private Context context;
		private String goodsCode;
		private String shopCode;
		private String type;
		private RequestListener listener;
		private boolean cancelled;

		public UploadImageTask(String goodsCode, String shopCode, String type, Context context, RequestListener listener) {
			this.goodsCode = goodsCode;
			this.shopCode = shopCode;
			this.type = type;
			this.context = context;
			this.listener = listener;
		}

		@Override
		protected Boolean doInBackground(ArrayList<String>... params) {
			return uploadImages(params);
		}

		@Override
		protected void onPostExecute(Boolean result) {
			handleResult(result);
		}

		/**
		 * Upload images.
		 */
		protected Boolean uploadImages(ArrayList<String>... params) {
			ArrayList<String> localImages = new ArrayList<String>();
			localImages.addAll(params[0]);
			for (int i = 0; i < localImages.size(); i++) {
				if (cancelled) {
					break;
				}
				if ("2".equals(type)) {
					ApiRequests.uploadGoodsImage(BitmapTransformer.compressBannerImage(localImages.get(i)), goodsCode, type, localImages.get(i), shopCode, listener,
							context);
				} else {
					ApiRequests.uploadGoodsImage(BitmapTransformer.compressDetailImage(localImages.get(i)), goodsCode, type, localImages.get(i), shopCode, listener,
							context);
				}
			}
			return true;
		}

		/**
		 * Cancel upload.
		 */
		public void cancelUpload() {
			cancelled = true;
			cancel(true);
		}

		/**
		 * Handle result.
		 * 
		 * @param result
		 *            the result
		 */
		protected void handleResult(Boolean result) {
			super.onPostExecute(result);
		}
	}

	@Override
	public void onHttpRequestBegin(String url) {
		super.onHttpRequestBegin(url);
	}

	@Override
	public void onHttpRequestSuccess(String url, HttpContextEntity result) {
		super.onHttpRequestSuccess(url, result);
		// Image upload result. With a non-empty imgUrl, the tagged path is removed from whichever
		// pending list holds it, and that adapter entry switches to the remote URL. An empty
		// imgUrl still counts as finished, and the image stays local.
		if (ApiUrls.setImage.equals(url)) {
			final UpLoadImageEntity entity = (UpLoadImageEntity) result.getResponseVo();
			if (entity.getImgUrl() != null && !"".equals(entity.getImgUrl())) {
				if (detailPendingUploads.contains(result.getRequestVo().getTag())) {
					detailPendingUploads.remove(result.getRequestVo().getTag());
					detailAdapter.updateUploadState(false, result.getRequestVo().getTag().toString(), entity.getImgUrl());
				}
				if (goodsPendingUploads.contains(result.getRequestVo().getTag())) {
					goodsPendingUploads.remove(result.getRequestVo().getTag());
					goodsAdapter.updateUploadState(false, result.getRequestVo().getTag().toString(), entity.getImgUrl());
				}
			}
			finishedUploads++;
			// After the last callback, any image still local in either adapter leads to the
			// dialog. For example, with 3 uploads where one returned an empty URL, the count is 1
			// and the dialog shows "1". Otherwise the item is saved.
			if (finishedUploads == totalUploads) {
				hideProgress();
				if (goodsAdapter.getLocalUrls().size() + detailAdapter.getLocalUrls().size() > 0) {
					int count = goodsAdapter.getLocalUrls().size() + detailAdapter.getLocalUrls().size();
					handler.obtainMessage(messageUploadFailed, count, 0).sendToTarget();
				} else {
					saveGoods();
				}
			}
		} else if (ApiUrls.getShopEditorData.equals(url)) {
			// Item data loaded. The grids are enabled, the save button appears, and every field is
			// filled.
			goodsGrid.setEnabled(true);
			detailGrid.setEnabled(true);
			getRightView().setVisibility(View.VISIBLE);
			GoodsEditEntity editEntity = (GoodsEditEntity) result.getResponseVo();
			goodsEdit = editEntity;
			nameView.setText(goodsEdit.getGoodsName());
			shareEdit.setText(goodsEdit.getShareLangu());
			// A missing market price becomes 0.00 in both the field and marketPrice.
			if (!TextUtils.isEmpty(goodsEdit.getMarketPrice())) {
				marketPrice = Double.parseDouble((goodsEdit.getMarketPrice()));
				marketPriceView.setText(PriceUtils.formatPrice(goodsEdit.getMarketPrice()));
			} else {
				marketPrice = Double.parseDouble("0.00");
				marketPriceView.setText("0.00");
			}

			carriageView.setText(goodsEdit.getFreight() + getString(R.string.yuan));
			
			if (goodsEdit.getGroup() != null && goodsEdit.getGroup().size() > 0) {
				groups = goodsEdit.getGroup();
			}
			classifyView.setText(getGroupNames(goodsEdit.getGroup()));
			addStyleViews(goodsEdit.getStyle());
			// isUp or isVisible values other than "0" and "1" leave the toggle in its current
			// state.
			if ("0".equals(goodsEdit.getIsUp())) {
				upDownView.setText(getString(R.string.has_down));
				upDownView.setSelected(false);
			} else if ("1".equals(goodsEdit.getIsUp())) {
				upDownView.setText(getString(R.string.has_up));
				upDownView.setSelected(true);
			}
			if ("0".equals(goodsEdit.getIsVisible())) {
				switchView.setSelected(false);
			} else if ("1".equals(goodsEdit.getIsVisible())) {
				switchView.setSelected(true);
			}
			
			setGoodsImages(goodsEdit.getBannerUrl());
			setDetailImages(goodsEdit.getGoodsUrl());
			hideProgress();
		} else if (ApiUrls.setShopEditorData.equals(url)) {
			finish();
		} else if (ApiUrls.getShopGroup.equals(url)) {
			// Caches the fetched groups app-wide, so later clicks on the group row skip the
			// request.
			GoodsGroupEntity groupEntity = (GoodsGroupEntity) result.getResponseVo();
			AppApplication.getInstance().setGroupList(groupEntity.getGroup());
			if (goodsEdit != null) {
				showGroupDialog(groupEntity.getGroup(), goodsEdit.getGroup());
			}
		} else if (ApiUrls.addShopGroup.equals(url)) {
			// The list is cached only on code 1. In either case the dialog reopens with the cached
			// list.
			if (result.code != 1) {
				com.umeng.socialize.facebook.controller.a.a.a(this, result.message);
			} else {
				com.umeng.socialize.facebook.controller.a.a.a(this, getString(R.string.new_group_success));
				GoodsGroupEntity groupEntity = (GoodsGroupEntity) result.getResponseVo();
				AppApplication.getInstance().setGroupList(groupEntity.getGroup());
			}
			if (goodsEdit != null) {
				showGroupDialog(AppApplication.getInstance().getGroupList(), goodsEdit.getGroup());
			}
		} else if (ApiUrls.deleteProduct.equals(url)) {
			// Posts message "4" through EventCenter before closing. The group-change branch below
			// posts the same message.
			EventCenter.getInstance().postMessage("4");
			finish();
		} else if (ApiUrls.addProductToGroup.equals(url)) {
			hideProgress();
			// Code -11 shows a toast, but the branch still goes on to apply groups to goodsEdit
			// and refresh the label.
			if(result.code == -11) {
				ToastUtil.showToast(this, getString(R.string.group_must_have_one));
			}
			EventCenter.getInstance().postMessage("4");

			if (goodsEdit != null) {
				// Copying groups into goodsEdit makes the next group dialog preselect them.
				goodsEdit.setGroup(groups);
			}
			classifyView.setText(getGroupNames(groups));
			
		}
	}

	/**
	 * Both picture menus fill a BottomMenuDialog from a string array, and a listener built with
	 * this activity and the dialog handles each item click.
	 */
	final void showPhoneSourceDialog() {
		List<String> overflowList = Arrays.asList(getResources().getStringArray(R.array.picture_phone));
		BottomMenuDialog dialog = new BottomMenuDialog(this, overflowList);
		dialog.setItemClickListener(new PhotoSourceItemClickListener(this, dialog));
		dialog.show();
	}

	final void showPhotoPickDialog() {
		List<String> overflowList = Arrays.asList(getResources().getStringArray(R.array.picture_pick));
		BottomMenuDialog dialog = new BottomMenuDialog(this, overflowList);
		dialog.setItemClickListener(new PhotoPickItemClickListener(this, dialog));
		dialog.show();
	}

	/**
	 * The dialog gets every group plus the item's current groups for preselection. Confirmation
	 * goes to two listeners built with this activity and the dialog.
	 */
	private void showGroupDialog(List<GroupEntity> groups, List<GroupEntity> selectGroups) {
		GroupDialog groupDialog = new GroupDialog(this, groups, selectGroups);
		groupDialog.setConfirmListener(new GoodsEditGroupListener(this, groupDialog));
		groupDialog.getDialog().setRightListener(new GroupConfirmClickListener(this, groupDialog));
		groupDialog.getDialog().show();
	}

	final void showNewGroupDialog() {
		CenterEditDialog editDialog = new CenterEditDialog(this);
		editDialog.setTitle(getString(R.string.new_group));
		editDialog.setHint(getString(R.string.new_groupname));
		editDialog.getDialog().setLeftListener(new DialogDismissClickListener(this, editDialog));
		editDialog.getDialog().setRightListener(new GroupNameConfirmClickListener(this, editDialog));
		editDialog.getDialog().show();
	}

	@Override
	public void onBackPressed() {
		com.umeng.analytics.MobclickAgent.onEvent(activity, "1281");
		showExitDialog();
	}

	private void showExitDialog() {
		CenterTextDialog textDialog = new CenterTextDialog(this);
		textDialog.setTitle(getString(R.string.exit_edit_title));
		textDialog.setContent(getString(R.string.exit_edit));
		textDialog.getDialog().setRightText(getString(R.string.exit_success));
		textDialog.getDialog().setLeftListener(new DialogCancelClickListener(this, textDialog));
		textDialog.getDialog().setRightListener(new DialogExitClickListener(this, textDialog));
		textDialog.getDialog().show();
	}

	void showNoUploadDialog(String value) {
		CenterTextDialog textDialog = new CenterTextDialog(this);
		// The count passed in from the handler is formatted into the title. The left button
		// carries the only-save label and the right button the reload label.
		textDialog.setTitle(String.format(getString(R.string.have_pic_no_upload), value + ""));
		textDialog.getDialog().setLeftText(getString(R.string.only_save));
		textDialog.getDialog().setRightText(getString(R.string.reload_pic));
		textDialog.getDialog().setLeftListener(new DialogActionClickListener(this, textDialog));
		textDialog.getDialog().setRightListener(new DialogDismissAfterActionListener(this, textDialog));
		textDialog.getDialog().show();
	}

	/**
	 * Adds one GoodsStyleView per style entity, in list order.
	 */
	private void addStyleViews(List<EditGoodsStyleEntity> list) {
		if (list != null) {
			for (int i = 0; i < list.size(); i++) {
				EditGoodsStyleEntity entity = list.get(i);
				GoodsStyleView styleView = new GoodsStyleView(this);
				styleView.setGoodsStyle(entity);
				styleLayout.addView(styleView);
			}
		}
	}

	private void showDeleteDialog() {
		CenterTextDialog textDialog = new CenterTextDialog(this);
		textDialog.setTitle(getString(R.string.sure_to_delete_goods));
		textDialog.getDialog().setRightListener(new GoodsEditDeleteListener(this, textDialog));
		textDialog.getDialog().setLeftListener(new GoodsEditCancelListener(this, textDialog));
		textDialog.getDialog().show();
	}

	@Override
	public void onHttpRequestFailed(String url, HttpContextEntity result) {
		super.onHttpRequestFailed(url, result);
		// A failed upload removes its path from the pending list and marks the adapter entry as
		// failed, keeping the local path as its URL. It still counts as finished.
		if (ApiUrls.setImage.equals(url)) {
			if (detailPendingUploads.contains(result.getRequestVo().getTag())) {
				detailPendingUploads.remove(result.getRequestVo().getTag());
				detailAdapter.updateUploadState(true, result.getRequestVo().getTag().toString(), result.getRequestVo().getTag().toString());
			}
			if (goodsPendingUploads.contains(result.getRequestVo().getTag())) {
				goodsPendingUploads.remove(result.getRequestVo().getTag());
				goodsAdapter.updateUploadState(true, result.getRequestVo().getTag().toString(), result.getRequestVo().getTag().toString());
			}
			finishedUploads++;
			// Unlike the success branch, this sends the dialog message without checking the count.
			if (finishedUploads == totalUploads) {
				hideProgress();
				int count = goodsAdapter.getLocalUrls().size() + detailAdapter.getLocalUrls().size();
				handler.obtainMessage(messageUploadFailed, count, 0).sendToTarget();
			}
		} else if (ApiUrls.addProductToGroup.equals(url)) {
			// On failure only code -11 is reported, and the progress indicator is hidden.
			hideProgress();
			if(result.code == -11) {
				ToastUtil.showToast(this, getString(R.string.group_must_have_one));
			}
		} else if (ApiUrls.getShopEditorData.equals(url)) {
			// If loading fails, both grids are disabled, and the save button stays hidden because
			// only the success branch shows it.
			goodsGrid.setEnabled(false);
			detailGrid.setEnabled(false);
			hideProgress();
		} else {
			hideProgress();
		}
	}

	/**
	 * Joins the group names with commas and drops the trailing comma, so ["A","B"] becomes "A,B".
	 * An empty or null list gives "".
	 */
	private String getGroupNames(List<GroupEntity> groups) {
		if (groups != null) {
			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < groups.size(); i++) {
				sb.append(groups.get(i).getGroupName());
				sb.append(",");
			}
			if (sb.length() != 0) {
				return sb.toString().substring(0, sb.length() - 1);
			}
			return sb.toString();
		}
		return "";
	}

	@Override
	public void initExtras() {

	}
	@Override
	public void onResume() {
		super.onResume();
		// A page-start and a page-end analytics call are paired under the same page id in onResume
		// and onPause.
		com.umeng.analytics.MobclickAgent.onPageStart("101027");
		com.umeng.analytics.MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		com.umeng.analytics.MobclickAgent.onPageEnd("101027");
		com.umeng.analytics.MobclickAgent.onPause(this);
	}
}
