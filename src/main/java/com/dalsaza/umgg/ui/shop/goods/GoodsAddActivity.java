/*
 * Screen for listing a new goods item in the shop. The user fills in banner and detail images, a
 * name, spec rows, freight and groups, then saves. Saving validates the input and uploads any
 * images that are still local, using one UpLoadTask per image list. Each per-image success or
 * failure callback advances uploadedCount, and when it reaches uploadTotal the goods are either
 * submitted or the failure count is posted to the handler. The helper listener classes get this
 * activity and call back into its package-private methods, sharing the fields for paths, counters,
 * stock, freight and groups.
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
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalsaza.umgg.R;
import com.dalsaza.umgg.adapter.PicturePickAdapter;
import com.dalsaza.umgg.bean.AddGoodsStyleEntity;
import com.dalsaza.umgg.bean.FreightTemplateEntity;
import com.dalsaza.umgg.bean.GroupEntity;
import com.dalsaza.umgg.bean.HttpContextEntity;
import com.dalsaza.umgg.bean.ImageBean;
import com.dalsaza.umgg.bean.requestentity.AddGoodsToShopRequestEntity;
import com.dalsaza.umgg.bean.responseentity.AddGoodsToShopResponseEntity;
import com.dalsaza.umgg.bean.responseentity.FreightTemplateListResponseEntity;
import com.dalsaza.umgg.bean.responseentity.GoodsGroupEntity;
import com.dalsaza.umgg.bean.responseentity.UpLoadImageEntity;
import com.dalsaza.umgg.ui.frame.BaseActivity;
import com.dalsaza.umgg.ui.login.LoginHelper;
import com.dalsaza.umgg.ui.view.SpecLayout;
import com.dalsaza.umgg.ui.view.UnScrollGriView;
import com.dalsaza.umgg.ui.view.dialog.CenterEditDialog;
import com.dalsaza.umgg.ui.view.dialog.CenterTextDialog;
import com.dalsaza.umgg.ui.view.dialog.BottomMenuDialog;
import com.dalsaza.umgg.ui.view.dialog.FreightTemplateDialog;
import com.dalsaza.umgg.ui.view.dialog.GroupDialog;
import com.dalsaza.umgg.ui.view.picturepick.MediaPhotoGridView;
import com.dalsaza.umgg.util.ActivityNavigator;
import com.dalsaza.umgg.util.AppUtils;
import com.dalsaza.umgg.util.BitmapTransformer;
import com.dalsaza.umgg.util.NetworkUtil;
import com.dalsaza.umgg.util.ToastUtil;
import com.dalsaza.umgg.util.request.ApiRequests;
import com.dalsaza.umgg.util.request.ApiUrls;
import com.dalsaza.umgg.util.request.RequestListener;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * @ClassName: GoodsAddActivity
 * @Description:上架商品Activity
 */
public class GoodsAddActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, SpecLayout.CountChangedListener {

	private UnScrollGriView goodsGrid, detailGrid;
	private EditText nameEdit, shareEdit;
	private TextView countText, addSpecButton, upDownText;
	TextView fareText, classifyText;
	private LinearLayout specContainer;
	private SpecLayout defaultSpec;
	private RelativeLayout fareLayout, classifyLayout,upDownLayout;
	/**
	 * goodsAdapter holds the banner images and detailAdapter the detail images. Each adapter tells
	 * apart paths that are still local (getLocalImageUrls) from uploaded URLs
	 * (getRemoteImageUrls), and the upload and submit steps rely on that split.
	 */
	PicturePickAdapter goodsAdapter, detailAdapter;
	/**
	 * Set only in initData, so any method that uses it as a Context must run after initData.
	 */
	Activity activity;
	/**
	 * Holds the image being captured or cropped between onActivityResult calls. Cases 0 and 1
	 * replace it with the crop target, and cases 2 and 2000 read it back.
	 */
	Uri uri;

	// spec container
	private ArrayList<AddGoodsStyleEntity> styles;

	private final int valueZero = 0;

	private final int valueOne = 1;

	private final int valueTwo = 2;

	private final int valueThree = 3;

	private final int valueFour = 4;

	private final int valueFive = 5;

	private final int valueSix = 6;

	/**
	 * Backing lists handed to the two adapters. setGoodsImages and setDetailImages clear and
	 * refill them in place rather than replacing them.
	 */
	private ArrayList<ImageBean> goodsImages = new ArrayList<ImageBean>();
	private ArrayList<ImageBean> detailImages = new ArrayList<ImageBean>();
	private String sourceFrom;// 来源页面
	List<GroupEntity> groups;// 分类
	FreightTemplateEntity freightTemplate;// 运费模版

	/**
	 * Running sum of all spec row counts, kept up to date by onCountChanged and sent as a string
	 * in the submit request.
	 */
	long goodsStock;
	/**
	 * Sent only when freightType is "1"; it is also the value prefilled in the custom freight
	 * dialog.
	 */
	String freightFee = "0.00";
	/**
	 * When this is not "1", submitGoods reads freightTemplate, so a template must have been chosen
	 * before that call.
	 */
	String freightType = "1";//1为固定邮费，否则为运费模版

	/**
	 * 需要上传到服务器的图片路径
	 */
	private ArrayList<String> goodsImagePaths = new ArrayList<String>();
	/**
	 * 需要上传到服务器的详情图片
	 */
	private ArrayList<String> detailImagePaths = new ArrayList<String>();
	/**
	 * 需要上传到服务器的图片总数
	 */
	private int uploadTotal = 0;
	/**
	 * 已完成上传的本地图片总数
	 */
	private int uploadedCount = 0;

	// 处理上传失败图片的提示
	private Handler handler = new GoodsAddHandler(this);


	@Override
	public void initViews() {
		setContentView(R.layout.activity_goods_add);
		// The up/down row is hidden here, yet it is still looked up below and given a click
		// listener.
		findViewById(R.id.layout_up_down).setVisibility(View.GONE); //去掉上/下架
		findViewById(R.id.tv_delete).setVisibility(View.GONE); //去掉删除
		goodsGrid = (UnScrollGriView) findViewById(R.id.gridview_goods);
		nameEdit = (EditText) findViewById(R.id.edt_goods_name);
		fareText = (TextView) findViewById(R.id.tv_goods_fare);
		fareLayout = (RelativeLayout) findViewById(R.id.layout_fare);
		detailGrid = (UnScrollGriView) findViewById(R.id.gridview_detail);

		// spec container
		specContainer = (LinearLayout) findViewById(R.id.spec_show);
		countText = (TextView) findViewById(R.id.count);
		addSpecButton = (TextView) findViewById(R.id.add_spec);
		defaultSpec = (SpecLayout) findViewById(R.id.defaut_specLayout);

		shareEdit = (EditText) findViewById(R.id.edt_goods_share);
		classifyText = (TextView) findViewById(R.id.tv_goods_classify);
		classifyLayout = (RelativeLayout) findViewById(R.id.layout_classify);
		upDownLayout = (RelativeLayout) findViewById(R.id.layout_up_down);
		upDownText = (TextView) findViewById(R.id.tv_goods_up_down);

		// The limits 5 and 15 match the max_select values that onItemClick passes to the picker
		// for the same grid.
		goodsAdapter = new PicturePickAdapter(this, goodsImages, 5);
		detailAdapter = new PicturePickAdapter(this, detailImages, 15);

		goodsGrid.setAdapter(goodsAdapter);
		detailGrid.setAdapter(detailAdapter);
	}
	@Override
	public void initListeners() {
		// Depends on every view and adapter created in initViews being non-null.
		goodsGrid.setOnItemClickListener(this);
		detailGrid.setOnItemClickListener(this);

		// spec container
		addSpecButton.setOnClickListener(this);
		// The default spec row only reports count changes. validateInput and submitGoods read rows
		// only from specContainer.
		defaultSpec.setOnCountChanged(this);

		fareLayout.setOnClickListener(this);
		classifyLayout.setOnClickListener(this);
		upDownLayout.setOnClickListener(this);

		// Each grid's plus tile gets its own listener object bound to this activity, so the banner
		// and detail grids can open different choosers.
		goodsAdapter.setPlusClickListener(new GoodsAddActionClick(this));
		detailAdapter.setPlusClickListener(new GoodsAddTrackActionClick(this));
	}

	@Override
	public void initExtras() {

	}

	@Override
	public void initAfterData() {

	}

	@Override
	public void initData() {
		activity = this;

		setTitleText(getString(R.string.add_self_goods));

		getLeftView().setVisibility(View.VISIBLE);

		getRightView().setText(getString(R.string.title_save));

		getRightView().setVisibility(View.VISIBLE);


		// Read and stored, but nothing shown in this class reads it afterwards.
		sourceFrom = getIntent().getStringExtra("addfrom");

		// spec container
		countText.setText(getString(R.string.goods_total_count) + "0");
	}

	@Override
	protected void onCommonClick(View v) {
		// The base class routes the title bar click here. Uploading starts only after validation
		// passes, so no image is sent for an invalid form.
		super.onCommonClick(v);

		MobclickAgent.onEvent(activity, "1507");

		if (validateInput()) {
			uploadImages();
		}
	}

	/**
	 * Checks run in a fixed order and the first failing check decides the result: images present,
	 * name non-empty, name at most 30 characters, then the spec rows. The spec branch returns
	 * early, so result is only read on the non-spec paths.
	 */
	private boolean validateInput() {
		// 全部数据都有填写
		boolean result = true;

		if (goodsImages.size() == 0) {
			ToastUtil.showToast(activity, getString(R.string.add_pic_for_goods));
			result = false;

		} else if (TextUtils.isEmpty(nameEdit.getText())) {
			ToastUtil.showToast(activity, getString(R.string.name_for_goods));
			result = false;

		} else if (nameEdit.getText().length() > 30) {
			ToastUtil.showToast(activity, getString(R.string.namelengh_less_than));
			result = false;
		} else if (specContainer.getChildCount() > 0) {
			int size = specContainer.getChildCount();

			// An invalid row returns false without a toast here; any message comes from
			// SpecLayout.isValid itself.
			for (int i = 0; i < size; i++) {
				if (!((SpecLayout) specContainer.getChildAt(i)).isValid()) {
					return false;
				}
			}

			// Pairwise comparison of style names. For the rows "red", "blue", "red", the pair i=0,
			// j=2 matches and the duplicate-name toast is shown.
			for (int i = 0; i < size; i++) {
				String name = ((SpecLayout) specContainer.getChildAt(i)).getGoodsStyle().getStyleName();
				for (int j = i + 1; j < size; j++) {
					if (name.equals(((SpecLayout) specContainer.getChildAt(j)).getGoodsStyle().getStyleName())) {
						ToastUtil.showToast(activity, getString(R.string.speck_name_same));
						return false;
					}
				}
			}
		}

		return result;
	}

	/**
	 * Can run again on retry, so the lists and counter are reset and refilled only with images
	 * that are still local. Images already uploaded are skipped. For example, 3 local banner
	 * images and 2 local detail images give uploadTotal 5, and the outcome is decided after the
	 * 5th callback.
	 */
	final void uploadImages() {
		// 清空本地列表，因为可能会重新执行读取
		goodsImagePaths.clear();
		detailImagePaths.clear();
		uploadedCount = 0;

		// 重新添加图片，因为可能有的服务器已上传
		goodsImagePaths.addAll(goodsAdapter.getLocalImageUrls());
		detailImagePaths.addAll(detailAdapter.getLocalImageUrls());

		uploadTotal = goodsImagePaths.size() + detailImagePaths.size();

		// With nothing left to upload, the goods are submitted at once, using only the remote URLs
		// already held by the adapters.
		if (uploadTotal == 0) {
			// 没有需要上传的图片了
			showProgress();
			submitGoods();

		} else {
			// 有需要上传的图片
			showProgressWithMessage(getString(R.string.uploading_pic));

			if (goodsImagePaths != null && goodsImagePaths.size() > 0) {
				// Type "2" marks banner images and type "3" marks detail images. The goods code is
				// empty because the item does not exist on the server yet.
				new UpLoadTask("", LoginHelper.getShopCode(this), "2", this, this).execute(goodsImagePaths);
			}

			if (detailImagePaths != null && detailImagePaths.size() > 0) {
				new UpLoadTask("", LoginHelper.getShopCode(this), "3", this, this).execute(detailImagePaths);
			}
		}
	}

	/**
	 * Retry entry point: uploads again only the images that are still local after the last round.
	 */
	final void onTipDialogConfirm() { uploadImages(); }

	/**
	 * Submits without retrying, so images that failed to upload are simply left out of the
	 * request.
	 */
	final void onTipDialogCancel() { submitGoods(); }

	/**
	 * Builds the add request from the current form state. Only remote image URLs go into the
	 * banner and detail lists, so any image still local is dropped.
	 */
	final void submitGoods() {
		// 提交商品

		List<String> groupCodes = new ArrayList<String>();
		if (groups != null && groups.size() > 0) {
			for (GroupEntity groupEntity : groups) {
				groupCodes.add(groupEntity.getGroupCode());
			}
		}

		AddGoodsToShopRequestEntity requestEntity = new AddGoodsToShopRequestEntity();

		requestEntity.setShopCode(LoginHelper.getShopCode(activity));
		// An empty goods code together with isUp "1" creates a new goods item and puts it on sale
		// immediately.
		requestEntity.setGoodsCode("");
		requestEntity.setGoodsName(nameEdit.getText().toString());
		requestEntity.setGoodsStock(goodsStock + "");
		requestEntity.setBannerUrl(goodsAdapter.getRemoteImageUrls());
		requestEntity.setGoodsUrl(detailAdapter.getRemoteImageUrls());
		if ("1".equals(freightType)) {
			requestEntity.setFreight(freightFee);
			requestEntity.setFreightTemplateCode("");
		} else {
			requestEntity.setFreight("");
			requestEntity.setFreightTemplateCode(freightTemplate.getFreightTemplateCode());
		}
		requestEntity.setFreightType(freightType);
		// Rebuilt from the current spec rows on each submit, so the request always matches the
		// rows on screen.
		styles = new ArrayList<AddGoodsStyleEntity>();
		for(int i = 0; i < specContainer.getChildCount(); i++){
			AddGoodsStyleEntity item = ((SpecLayout) specContainer.getChildAt(i)).getGoodsStyle();
			styles.add(item);
		}
		requestEntity.setStyle(styles);
		requestEntity.setGoodsAD(shareEdit.getText().toString());
		requestEntity.setGroup(groupCodes);
		requestEntity.setIsUp("1"); //是否上架

		ApiRequests.addGoodsToShop(activity, this, requestEntity);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

			case R.id.add_spec:

				MobclickAgent.onEvent(activity, "1516");

				// A removable row is wired to this activity both for deletes (routed to the
				// layout_delete case) and for count changes, so goodsStock includes its count.
				SpecLayout newSpecLayout = new SpecLayout(this, true);
				newSpecLayout.setDeleteListener(this);
				newSpecLayout.setOnCountChanged(this);
				specContainer.addView(newSpecLayout);

				break;

			case R.id.layout_fare:
				// 运费

				MobclickAgent.onEvent(activity, "1518");

				if (NetworkUtil.isNetworkAvailable(this)) {
					// The request is sent first and the progress indicator shown after it. The
					// matching hideProgress happens in the request callbacks.
					loadFreightTemplates();
					showProgress();
				} else {
					ToastUtil.showToast(this, super.getString(R.string.no_net));
				}

				break;

			case R.id.layout_classify:
				// 商品分类

				MobclickAgent.onEvent(activity, "1527");

				if (NetworkUtil.isNetworkAvailable(this)) {
					loadGroups();
					showProgress();
				} else {
					ToastUtil.showToast(this, super.getString(R.string.no_net));
				}

				break;

			case R.id.layout_delete:
				// spec container delete

				MobclickAgent.onEvent(activity, "1517");

				// The delete view's tag holds its own row. Its count is subtracted before removal
				// so that goodsStock stays the sum of the remaining rows. For example, stock 10
				// with a deleted row of 4 leaves 6.
				SpecLayout delLayout = (SpecLayout) v.getTag();
				onCountChanged(-delLayout.getCount());
				specContainer.removeView(delLayout);
				break;

		}
	}

	private void loadFreightTemplates() {
		ApiRequests.getFreightTemplateList(activity, this, LoginHelper.getShopCode(activity));
	}

	private void loadGroups() {
		ApiRequests.getGoodsGroups(LoginHelper.getShopCode(this), this, this);
	}

	@Override
	public void onHttpRequestSuccess(String requestName, HttpContextEntity data) {
		super.onHttpRequestSuccess(requestName, data);

		// The request tag is the local path of the uploaded image, which is how a response is
		// matched to its entry. If the URL is empty, the image stays local in the adapter and is
		// counted as failed at the end, but uploadedCount still advances.
		if (ApiUrls.setImage.equals(requestName)) {
			// 上传的单张图片成功
			UpLoadImageEntity entity = (UpLoadImageEntity) data.getResponseVo();

			if (entity.getImgUrl() != null && !"".equals(entity.getImgUrl())) {

				if (detailImagePaths.contains(data.getRequestVo().getTag())) {
					detailImagePaths.remove(data.getRequestVo().getTag());
					detailAdapter.updateImageUrl(false, data.getRequestVo().getTag().toString(), entity.getImgUrl());
				}

				if (goodsImagePaths.contains(data.getRequestVo().getTag())) {
					goodsImagePaths.remove(data.getRequestVo().getTag());
					goodsAdapter.updateImageUrl(false, data.getRequestVo().getTag().toString(), entity.getImgUrl());
				}
			}

			uploadedCount++;
			// Once every image has called back, any image still local in either adapter counts as
			// a failure. For example, 5 uploads with one empty URL give message what=1 with
			// arg1=1. With no failures, the goods are submitted directly.
			if (uploadedCount == uploadTotal) {
				// 已完成全部图片的上传
				if (goodsAdapter.getLocalImageUrls().size() + detailAdapter.getLocalImageUrls().size() > 0) {
					// 有上传失败的，需要重新上传
					hideProgress();
					int failedCount = goodsAdapter.getLocalImageUrls().size() + detailAdapter.getLocalImageUrls().size();
					handler.obtainMessage(1, failedCount, 0).sendToTarget();

				} else {
					// 全部上传成功，提交商品
					submitGoods();
				}
			}

		} else if (ApiUrls.getShopGroup.equals(requestName)) {
			GoodsGroupEntity groupsEntity = (GoodsGroupEntity) data.getResponseVo();
			// Passes both the full group list and the current selection, so the dialog can show
			// which groups are already chosen.
			showGroupDialog(groupsEntity.getGroup(), groups);

			hideProgress();

		} else if (ApiUrls.addShopGroup.equals(requestName)) {
			// Only code 1 counts as success. Any other code shows the server's message and opens
			// no dialog.
			if (data.code != 1) {
				ToastUtil.showToast(this, data.message);
			} else {
				ToastUtil.showToast(this, getString(R.string.new_group_success));
				GoodsGroupEntity groupsEntity = (GoodsGroupEntity) data.getResponseVo();
				showGroupDialog(groupsEntity.getGroup(), groups);
			}

		} else if (ApiUrls.getFreightTemplateList.equals(requestName)) {
			FreightTemplateListResponseEntity entity = (FreightTemplateListResponseEntity) data.getResponseVo();
			ArrayList<FreightTemplateEntity> templates = entity.getFreightTemplateList();
			// With no template list at all, the user goes straight to entering a fixed fee.
			// Otherwise an extra entry with code "-1" and an empty name is appended to the list as
			// the custom-fee choice.
			if (templates == null) {
				showCustomFareDialog(getString(R.string.self_fare), getString(R.string.self_fare_hint), "freight");
			} else {
				FreightTemplateEntity customEntity = new FreightTemplateEntity();
				customEntity.setFreightTemplateCode("-1");
				customEntity.setFreightTemplateName("");
				templates.add(customEntity);

				showFreightDialog(templates, freightTemplate);
			}

			hideProgress();

		} else if (ApiUrls.addGoodsToShop.equals(requestName)) {
			// 上架商品
			hideProgress();

			// On success the new goods code, name and share data go to the success screen, and
			// this screen finishes so back navigation does not return to the form.
			if (data.code != 1) {
				ToastUtil.showToast(this, data.message);
			} else {
				AddGoodsToShopResponseEntity entity = (AddGoodsToShopResponseEntity) data.responseVo;
				Intent intent = new Intent(this, GoodsAddSuccessActivity.class);
				intent.putExtra("GOODS_CODE", entity.getGoodsCode());
				intent.putExtra("GOODS_NAME", nameEdit.getText().toString());
				intent.putExtra("SHARE_ENTITY", entity.getShare());
				startActivity(intent);
				finish();
			}

		}
	}

	@Override
	public void onHttpRequestFailed(String requestName, HttpContextEntity data) {
		super.onHttpRequestFailed(requestName, data);

		// The failed path is passed as both the key and the URL, so the image stays local in the
		// adapter and is counted in the failure total below.
		if (ApiUrls.setImage.equals(requestName)) {
			if (detailImagePaths.contains(data.getRequestVo().getTag())) {
				detailImagePaths.remove(data.getRequestVo().getTag());
				detailAdapter.updateImageUrl(true, data.getRequestVo().getTag().toString(), data.getRequestVo().getTag().toString());
			}

			if (goodsImagePaths.contains(data.getRequestVo().getTag())) {
				goodsImagePaths.remove(data.getRequestVo().getTag());
				goodsAdapter.updateImageUrl(true, data.getRequestVo().getTag().toString(), data.getRequestVo().getTag().toString());
			}

			uploadedCount++;
			// Unlike the success path, this branch never submits. It always posts the failure
			// count, because at least the current image is still local.
			if (uploadedCount == uploadTotal) {
				// 已完成全部图片的上传
				hideProgress();

				int failedCount = goodsAdapter.getLocalImageUrls().size() + detailAdapter.getLocalImageUrls().size();
				handler.obtainMessage(1, failedCount, 0).sendToTarget();
			}

		} else if (ApiUrls.addProductToGroup.equals(requestName)) {
			// Code -11 gets its own message; other failures of this request show nothing.
			if (data.code == -11) {
				ToastUtil.showToast(this, getString(R.string.group_must_have_one));
			}

		} else if (ApiUrls.getShopEditorData.equals(requestName)) {
			goodsGrid.setEnabled(false);
			detailGrid.setEnabled(false);

			hideProgress();

		} else {
			// Every other request, including freight, group and submit requests, only clears the
			// progress indicator.
			hideProgress();

		}
	}

	private final int defaultValue = 1;

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		// Opens the picker in preview state 3 at the tapped position. Request codes 5 (banner) and
		// 6 (detail) tell onActivityResult which list to replace.
		Intent intent = new Intent(activity, MediaPhotoGridView.class);

		switch (parent.getId()) {
		case R.id.gridview_goods:
			MobclickAgent.onEvent(activity, "1288");
			intent.putStringArrayListExtra("select_images", goodsAdapter.getImageUrls());
			intent.putExtra("currentState", 3);// 默认预览
			intent.putExtra("max_select", 5);// 可选数量
			intent.putExtra("select_position", position);
			startActivityForResult(intent, 5);
			break;
		case R.id.gridview_detail:
			intent.putStringArrayListExtra("select_images", detailAdapter.getImageUrls());
			intent.putExtra("currentState", 3);// 默认预览
			intent.putExtra("max_select", 15);// 可选数量
			intent.putExtra("select_position", position);
			startActivityForResult(intent, 6);
			break;

		default:
			break;
		}
	}

	/**
	 * @Description: 增加
	 * @param moneyChanged
	 */
	@Override
	public void onCountChanged(long moneyChanged) {

		// The argument is a signed change, not a new total. For example, stock 7 with +3 becomes
		// 10, and a row deletion passes a negative count.
		goodsStock += moneyChanged;

		countText.setText(this.getString(R.string.goods_total_count) + goodsStock);
	}

	void showNoUploadDialog(String failedCount) {
		CenterTextDialog noUploadDialog = new CenterTextDialog(activity);
		// The failure count is formatted into the title. The left button only saves and the right
		// button uploads again, each through its own listener class.
		noUploadDialog.setTitle(String.format(getString(R.string.have_pic_no_upload), failedCount + ""));
		noUploadDialog.getDialog().setLeftText(getString(R.string.only_save));
		noUploadDialog.getDialog().setRightText(getString(R.string.reload_pic));
		noUploadDialog.getDialog().setLeftListener(new GoodsAddDismissRefreshClick(this,noUploadDialog));

		noUploadDialog.getDialog().setRightListener(new GoodsAddDismissActionClick(this,noUploadDialog));

		noUploadDialog.getDialog().show();
	}

	/**
	 * 运费
	 */
	private void showFreightDialog(ArrayList<FreightTemplateEntity> freightTemplateList, FreightTemplateEntity freightTemplate) {
		// The current template is passed in together with the list; the right button's listener
		// handles the chosen template.
		FreightTemplateDialog freightTemplateDialog = new FreightTemplateDialog(activity, freightTemplateList, freightTemplate);

		freightTemplateDialog.getDialog().setRightListener(new GoodsAddFreightTemplateClick(this,freightTemplateDialog));

		freightTemplateDialog.getDialog().show();
	}

	private void showGroupDialog(List<GroupEntity> groups, List<GroupEntity> selectGroups) {
		// The confirm listener handles creating a new group and the right button handles picking
		// groups; both listener objects are bound to this activity.
		GroupDialog groupDialog = new GroupDialog(activity, groups, selectGroups);

		groupDialog.setConfirmListener(new GoodsAddNewGroupClick(this,groupDialog));

		groupDialog.getDialog().setRightListener(new GroupPickClickListener(this,groupDialog));

		groupDialog.getDialog().show();
	}

	/**
	 * 自定义某些数据
	 */
	final void showCustomFareDialog(String title, String hint, final String type) {
		final CenterEditDialog customDialog = new CenterEditDialog(this);
		customDialog.setTitle(title);
		customDialog.setHint(hint);

		// Only the "freight" type is prefilled, restricted to decimal input, checked by
		// PriceInputWatcher and fully selected, so that typing replaces the old fee.
		if ("freight".equals(type)) {
			customDialog.setText(freightFee);
			customDialog.getEditText().setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL);
			customDialog.getEditText().addTextChangedListener(new PriceInputWatcher(this,customDialog));
			customDialog.selectAll();
		}

		customDialog.getDialog().setLeftListener(new GoodsAddDismissListener(this,customDialog));

		// The type string is passed to the confirm listener so that it can tell which value was
		// entered.
		customDialog.getDialog().setRightListener(new GoodsAddGroupOrFreightClick(this,type,customDialog));

		customDialog.getDialog().show();
	}

	/**
	 * Joins group names with commas. For example, groups A and B give "A,B", while a null or empty
	 * list gives "".
	 */
	String joinGroupNames(List<GroupEntity> groups) {
		if (groups != null) {
			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < groups.size(); i++) {
				sb.append(groups.get(i).getGroupName()).append(",");
			}
			if (sb.length() == 0) {
				return "";
			}
			// Drops the trailing comma added after the last name.
			return sb.toString().substring(0, sb.length() - 1);
		}
		return "";
	}

	final void showGoodsPicChooser() {
		// Both choosers use the same menu entries; they differ only in the item click listener
		// attached.
		List<String> textList = Arrays.asList(getResources().getStringArray(R.array.picture_phone));

		BottomMenuDialog bottomMenuDialog = new BottomMenuDialog(activity, textList);
		bottomMenuDialog.setItemClickListener(new GoodsAddPhotoPickItemClick(this,bottomMenuDialog));
		bottomMenuDialog.show();
	}

	final void showDetailPicChooser() {
		List<String> textList = Arrays.asList(getResources().getStringArray(R.array.picture_phone));
		BottomMenuDialog bottomMenuDialog = new BottomMenuDialog(activity, textList);
		bottomMenuDialog.setItemClickListener(new GoodsAddPhotoSourceItemClick(this,bottomMenuDialog));
		bottomMenuDialog.show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result code 0x21 is accepted as well as RESULT_OK. Any other result code is ignored for
		// every request code.
		if (resultCode == RESULT_OK || resultCode == 0x21) {

			switch (requestCode) {
				case 0:
					if (uri != null) {
						// Replaces uri with the crop target, so the later case 2 can read the
						// cropped file from it.
						uri = ActivityNavigator.cropImageToUri(activity, uri, 640, 640);// 裁剪大小
					}
					break;
				case 2:// 裁剪
					if (uri != null) {
						try {
							String path = null;
							Bitmap bitmap = AppUtils.loadBitmap(uri.getPath());
							// The cropped bitmap is inserted into the media store, and its file
							// path is then read from the DATA column. If the query returns no
							// cursor, the URI path is used instead.
							uri = Uri.parse(MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, null, null));
							String[] filePathColumn = { MediaStore.Images.Media.DATA };
							Cursor cursor = getContentResolver().query(uri, filePathColumn, null, null, null);
							if (cursor != null) {
								if (cursor.moveToFirst()) {
									int columnIndex = cursor.getColumnIndexOrThrow(filePathColumn[0]);
									path = cursor.getString(columnIndex);
								}
								cursor.close();
							} else {
								path = uri.getPath();
							}


							// The current URLs are read before setDetailImages clears
							// detailImages, so existing images are kept and the cropped one is
							// added at the end.
							List<String> selectImages = detailAdapter.getImageUrls();
							selectImages.add(path);
							setDetailImages(selectImages);
						} catch (Exception e) {
							e.printStackTrace();
						}

					}
					break;
				case 1:
					List<String> select = data.getStringArrayListExtra("images");
					if (select != null && select.size() > 0) {
						// Only the first picked image is cropped; any further selected images are
						// ignored.
						Uri uri2 = Uri.fromFile(new File(select.get(0)));
						uri = ActivityNavigator.cropImageToUri(activity, uri2, 640, 640);// 裁剪大小
					}

					break;
				case 3:
					// Cases 3, 4 and 6 replace the whole detail list with the returned one; case 5
					// does the same for the banner list.
					List<String> imgList = data.getStringArrayListExtra("images");
					setDetailImages(imgList);
					break;

				case 4:
					List<String> picUrls = data.getStringArrayListExtra("pic_url_array");
					setDetailImages(picUrls);
					break;

				case 5:

					List<String> list = data.getStringArrayListExtra("images");
					setGoodsImages(list);
					break;

				case 6:

					List<String> images = data.getStringArrayListExtra("images");
					setDetailImages(images);
					break;

				case 2000:// 拍照回来
					if (uri != null) {
						try {
							String[] filePathColumn = { MediaStore.Images.Media.DATA };
							Cursor cursor = getContentResolver().query(uri, filePathColumn, null, null, null);
							String path = null;
							if (cursor != null) {
								if (cursor.moveToFirst()) {
									int columnIndex = cursor.getColumnIndexOrThrow(filePathColumn[0]);
									path = cursor.getString(columnIndex);
								}
								cursor.close();
							} else {
								path = uri.getPath();
							}
							// The photo's resolved path is added to the end of the current banner
							// URLs, and the list is rebuilt from them.
							List<String> selectImages = goodsAdapter.getImageUrls();
							selectImages.add(path);
							setGoodsImages(selectImages);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					break;

			}
		}
	}

	private void setGoodsImages(List<String> paths) {
		// With null paths the backing list is emptied, but setImages and notifyDataSetChanged are
		// skipped.
		goodsImages.clear();
		if (paths != null) {


			for (int i = 0; i < paths.size(); i++) {
				ImageBean imageBean = new ImageBean();
				imageBean.setUrl(paths.get(i));
				goodsImages.add(imageBean);
			}

			goodsAdapter.setImages(goodsImages);
			goodsAdapter.notifyDataSetChanged();
		}
	}

	private void setDetailImages(List<String> paths) {
		detailImages.clear();
		if (paths != null) {


			for (int i = 0; i < paths.size(); i++) {
				ImageBean imageBean = new ImageBean();
				imageBean.setUrl(paths.get(i));
				detailImages.add(imageBean);
			}

			detailAdapter.setImages(detailImages);
			detailAdapter.notifyDataSetChanged();
		}

	}

	@Override
	public void onBackPressed() {

		// super.onBackPressed is not called, so leaving the screen depends on the exit dialog.
		MobclickAgent.onEvent(activity, "1508");

		confirmExit();
	}

	private void confirmExit() {
		CenterTextDialog centerTextDialog = new CenterTextDialog(activity);
		centerTextDialog.setTitle(getString(R.string.exit_edit_title));
		centerTextDialog.setContent(getString(R.string.exit_edit));
		centerTextDialog.getDialog().setRightText(getString(R.string.exit_success));

		// The left button closes the dialog through a tracking listener and the right button
		// through one that finishes the activity.
		centerTextDialog.getDialog().setLeftListener(new GoodsAddDismissTrackClick(this,centerTextDialog));
		centerTextDialog.getDialog().setRightListener(new GoodsAddDismissFinishClick(this,centerTextDialog));

		centerTextDialog.getDialog().show();
	}

	/**
	 * @Description: 上传图片的异步任务
	 */
	class UpLoadTask extends AsyncTask<ArrayList<String>, Void, Boolean> {

		private String goodsCode;
		private String shopCode;
		private String imageType;
		private Context context;
		private RequestListener callback;

		private boolean cancelled;

		public UpLoadTask(String goodsCode, String shopCode, String imageType, Context context, RequestListener callback) {
			this.goodsCode = goodsCode;
			this.shopCode = shopCode;
			this.imageType = imageType;
			this.context = context;
			this.callback = callback;
		}

		@Override
		protected Boolean doInBackground(ArrayList<String>... params) {

			ArrayList<String> pathList = new ArrayList<String>();
			// Copied so that callbacks removing entries from the passed list do not affect this
			// loop. Uploads run one after another, each tagged with its local path.
			pathList.addAll(params[0]);

			for (int i = 0; i < pathList.size(); i++) {
				// A cancel stops only between images; an upload already started still runs to its
				// end.
				if (cancelled) {
					break;
				}

				// Banner images and detail images go through different compression steps before
				// they are streamed.
				if ("2".equals(imageType)) {
					ApiRequests.uploadGoodsImageStream(BitmapTransformer.compressGoodsImage(pathList.get(i)), goodsCode, imageType, pathList.get(i), shopCode, callback, context);

				} else {
					ApiRequests.uploadGoodsImageStream(BitmapTransformer.compressDetailImage(pathList.get(i)), goodsCode, imageType, pathList.get(i), shopCode, callback, context);

				}
			}

			// Always reports true, whatever the outcome of each upload. The real per-image outcome
			// arrives through the request callbacks.
			return true;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			onUploadFinished(result);
		}

		public void cancelUpload() {
			cancelled = true;
			cancel(true);
		}

		/**
		 * Leads only to AsyncTask's own onPostExecute; upload results are handled in the HTTP
		 * callbacks, not here.
		 */
		protected void onUploadFinished(Boolean result) {
			super.onPostExecute(result);
		}
	}


	@Override
	protected void onResume() {
		super.onResume();
		// The page start here is paired with the page end in onPause, so analytics measure the
		// time this screen spends in the foreground.
		MobclickAgent.onPageStart("101070");
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("101070");
		MobclickAgent.onPause(this);
	}
}
