/*
 * Lets a shop owner edit an existing goods item: it loads the item's current data, lets the user
 * change photos, name, specs, freight, groups and listing state, then saves everything in one
 * request. Saving has two phases. submitGoods first uploads every image that is still a local file
 * on background tasks, and each upload callback counts toward totalUploads. Only when the count is
 * reached is submitGoodsRequest sent with the remote URLs. Results from the server, the picture
 * picker and the crop flow all come back through the shared callbacks and update the two image
 * adapters and the spec container in place.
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
import com.dalsaza.umgg.bean.EditGoodsPropertyEntity;
import com.dalsaza.umgg.bean.EditGoodsStyleEntity;
import com.dalsaza.umgg.bean.FreightTemplateEntity;
import com.dalsaza.umgg.bean.GroupEntity;
import com.dalsaza.umgg.bean.HttpContextEntity;
import com.dalsaza.umgg.bean.ImageBean;
import com.dalsaza.umgg.bean.requestentity.AddGoodsToShopRequestEntity;
import com.dalsaza.umgg.bean.responseentity.FreightTemplateListResponseEntity;
import com.dalsaza.umgg.bean.responseentity.GoodsEditEntity;
import com.dalsaza.umgg.bean.responseentity.GoodsGroupEntity;
import com.dalsaza.umgg.bean.responseentity.UpLoadImageEntity;
import com.dalsaza.umgg.ui.frame.BaseActivity;
import com.dalsaza.umgg.ui.login.LoginHelper;
import com.dalsaza.umgg.ui.view.SpecLayout;
import com.dalsaza.umgg.ui.view.UnScrollGriView;
import com.dalsaza.umgg.ui.view.dialog.BottomMenuDialog;
import com.dalsaza.umgg.ui.view.dialog.CenterEditDialog;
import com.dalsaza.umgg.ui.view.dialog.CenterTextDialog;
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

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 商品编辑
 */

public class GoodsSelfEditActivity extends BaseActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener, SpecLayout.CountChangedListener {

	/**
	 * Request codes for startActivityForResult; onActivityResult switches on these values, so each
	 * must stay distinct from the others and from the literal 2000 handled there.
	 */
	private   final int requestCameraPhoto = 0;
	private   final int requestAlbumPick = 1;
	private   final int requestCropPhoto = 2;
	private   final int requestPreviewGoods = 3;
	private   final int requestPicUrls = 4;

	/**
	 * Request codes for the full-screen picker opened from the goods and detail grids; its
	 * returned list replaces the whole grid's contents.
	 */
	private   final int requestGoodsPick = 5;
	private   final int requestDetailPick = 6;

	/**
	 * Set to this in initData; most toasts and requests use it, so it must be assigned before any
	 * of them run.
	 */
	Activity activity;
	/**
	 * Holds the image URI across the camera, crop and gallery round trips; each onActivityResult
	 * step reads it and may replace it with the next step's target.
	 */
	Uri photoUri;

	 private  UnScrollGriView goodsGrid ;
	 private  UnScrollGriView detailGrid;
	 private  EditText edtName;
	 TextView tvFare;
	private  RelativeLayout layoutFare;
	private  LinearLayout specContainer;
	private  TextView countText;

	private  EditText edtShare;
	TextView tvClassify;
	private  RelativeLayout layoutClassify;
	private  RelativeLayout layoutUpDown;
	private  TextView tvUpDown;
	private  TextView tvDelete;
	private  TextView tvAddSpec;
	private  SpecLayout defaultSpec;
	
	/**
	 * The goods adapter allows at most 5 images and the detail adapter at most 15, matching the
	 * max_select values sent to the picker in onItemClick.
	 */
	PicturePickAdapter goodsImageAdapter;
	PicturePickAdapter detailImageAdapter;
	
	/**
	 * Backing lists shared with the adapters; setGoodsImages and setDetailImages clear and refill
	 * them in place rather than swapping in new lists.
	 */
	private ArrayList<ImageBean> goodsImages = new ArrayList<ImageBean>();
	private ArrayList<ImageBean> detailImages = new ArrayList<ImageBean>();

	/**
	 * Running stock total across all spec rows; onCountChanged adds signed deltas, so removing a
	 * row must subtract its count first.
	 */
	private long stockCount;
	/**
	 * "1" means a flat fee taken from freightFee; any other value means freightTemplate supplies a
	 * template code on submit.
	 */
	String freightFee = "0.00";
	String freightType = "1";
	/**
	 * Groups currently attached to the goods; passed to the group dialog as the checked set and
	 * turned into group codes on submit.
	 */
	List<GroupEntity> groups;
	private String goodsCode;
	/**
	 * Currently chosen freight option; code "-1" is used here for the flat-fee option, both when
	 * loading edit data and as the extra entry added to the template list.
	 */
	FreightTemplateEntity freightTemplate;
	
	/**
	 * Local paths still waiting for upload in this save round; upload callbacks remove a path when
	 * its result arrives, whether it succeeded or failed.
	 */
	private ArrayList<String> goodsUploadPaths = new ArrayList<String>();
	private ArrayList<String> detailUploadPaths = new ArrayList<String>();

	/**
	 * totalUploads is fixed when a round starts; finishedUploads rises once per upload callback,
	 * success or failure, and the round ends when the two are equal.
	 */
	private int totalUploads = 0;
	private int finishedUploads = 0;
	
	/**
	 * Rebuilt from the spec container on every submit, so it always mirrors the rows on screen at
	 * that moment.
	 */
	private ArrayList<AddGoodsStyleEntity> styles ;
	
	/**
	 * What value messageUpdate carries is set here; its arg1 is the number of images that are
	 * still local after an upload round.
	 */
	private final int messageUpdate = 1;
	
	/**
	 * Receives messageUpdate from the upload callbacks with the remaining local image count as
	 * arg1.
	 */
	private Handler handler = new GoodsSelfEditHandler(this);
	
	List<String> pendingPaths;
	
	/**
	 * Inflates the goods form and binds the two image grids to adapters capped at 5 and 15
	 * pictures.
	 */
	@Override
	public void initViews() {
		setContentView(R.layout.activity_goods_add);
		
		goodsGrid = (com.dalsaza.umgg.ui.view.UnScrollGriView) findViewById(R.id.gridview_goods);
		edtName = (EditText) findViewById(R.id.edt_goods_name);
		tvFare = (TextView) findViewById(R.id.tv_goods_fare);
		layoutFare = (RelativeLayout) findViewById(R.id.layout_fare);
		detailGrid = (com.dalsaza.umgg.ui.view.UnScrollGriView) findViewById(R.id.gridview_detail);
		
		specContainer = (LinearLayout) findViewById(R.id.spec_show);
		countText = (TextView) findViewById(R.id.count);
		tvAddSpec = (TextView) findViewById(R.id.add_spec);
		defaultSpec = (SpecLayout) findViewById(R.id.defaut_specLayout);

		edtShare = (EditText) findViewById(R.id.edt_goods_share);

		tvClassify = (TextView) findViewById(R.id.tv_goods_classify);
		layoutClassify = (RelativeLayout) findViewById(R.id.layout_classify);

		layoutUpDown = (RelativeLayout) findViewById(R.id.layout_up_down);
		tvUpDown = (TextView) findViewById(R.id.tv_goods_up_down);
		tvDelete = (TextView) findViewById(R.id.tv_delete);
		
		goodsImageAdapter = new PicturePickAdapter(this, goodsImages, 5);
		detailImageAdapter = new PicturePickAdapter(this, detailImages, 15);
		
		goodsGrid.setAdapter(goodsImageAdapter);
		detailGrid.setAdapter(detailImageAdapter);
		
	}

	/**
	 * Wires clicks, grid taps and stock-count changes to this activity; the grid adapters'
	 * plus-tile clicks go to separate helper listeners that receive this activity.
	 */
	@Override
	public void initListeners() {
		goodsGrid.setOnItemClickListener(this);
		detailGrid.setOnItemClickListener(this);
		tvAddSpec.setOnClickListener(this);
		defaultSpec.setOnCountChanged(this);
		layoutFare.setOnClickListener(this);
		layoutClassify.setOnClickListener(this);
		layoutUpDown.setOnClickListener(this);
		tvDelete.setOnClickListener(this);
		
		goodsImageAdapter.setPlusClickListener(new SelfEditActionClick(this));
		detailImageAdapter.setPlusClickListener(new SelfEditSecondActionClick(this));
	}

	@Override
	public void initExtras() {
	}

	/**
	 * Shows progress and requests the goods' current data by shop code and goodsCode; the reply is
	 * handled in onHttpRequestSuccess under getShopEditorData.
	 */
	@Override
	public void initAfterData() {
		showProgress();
		ApiRequests.getGoodsEditData(LoginHelper.getShopCode(activity), goodsCode, this, activity);
	}

	/**
	 * Assigns activity and reads goodsCode from the GOODS_CODE extra; initAfterData's load request
	 * needs both values.
	 */
	@Override
	public void initData() {
		activity = this;
		
		setTitleText(getString(R.string.edit_self_goods));
		getLeftView().setVisibility(View.VISIBLE);
		
		getRightView().setText(getString(R.string.title_save));
		getRightView().setVisibility(View.VISIBLE);
		countText.setText(getString(R.string.goods_total_count) + 0);
		goodsCode = getIntent().getStringExtra("GOODS_CODE");
	}

	/**
	 * After the base handling, validates the form and only then starts the save, which may begin
	 * with image uploads.
	 */
	@Override
	protected void onCommonClick(View v) {
		super.onCommonClick(v);
		if(onSuccess()){
			submitGoods();
		}
	}
	
	/**
	 * Checks the form in order and stops at the first failure: at least one goods image, a
	 * non-empty name, a name of at most 30 characters, every added spec row valid, and no two
	 * added spec rows sharing a style name. Only the first three checks show a toast here.
	 */
	private boolean onSuccess(){
		if (goodsImages.size() == 0) {
			ToastUtil.showToast(activity, getString(R.string.add_pic_for_goods));
			return false;
		} else if (TextUtils.isEmpty(edtName.getText())) {
			ToastUtil.showToast(activity, getString(R.string.name_for_goods));
			return false;
		}else if(edtName.getText().length()>30){
			ToastUtil.showToast(activity, getString(R.string.namelengh_less_than));
			return false;
		} else {
			
			// Only rows in specContainer are checked; an invalid row ends validation without a
			// toast from this method.
			if (specContainer.getChildCount() > 0) {
				for (int i = 0; i < specContainer.getChildCount(); i++) {
					if (!((com.dalsaza.umgg.ui.view.SpecLayout) specContainer
							.getChildAt(i)).isValid()) {
						return false;
					}
				}

				// Pairwise comparison of every row with each later row, so n rows take n(n-1)/2
				// comparisons; for example, rows named A, B, A fail on the pair (0,2).
				for (int i = 0; i < specContainer.getChildCount(); i++) {
					String name = ((com.dalsaza.umgg.ui.view.SpecLayout) specContainer.getChildAt(i))
							.getGoodsStyle().getStyleName();
					for (int j = i + 1; j < specContainer.getChildCount(); j++) {
						if (name.equals(((com.dalsaza.umgg.ui.view.SpecLayout) specContainer.getChildAt(j))
								.getGoodsStyle().getStyleName())) {
							ToastUtil.showToast(activity,
									getString(R.string.speck_name_same));
							return false;
						}
					}
				}
			}
		}
		return true;
	}
	
	/**
	 * Starts a save round. It resets the counters, snapshots the local paths still held by each
	 * adapter, and either submits at once (none to upload) or launches one upload task per image
	 * group. Goods images use type "2" and detail images type "3". The round completes in the
	 * upload callbacks. For example, 3 local goods images and 2 local detail images give
	 * totalUploads = 5, and submission waits for five callbacks.
	 */
	final void submitGoods() {
		goodsUploadPaths.clear();
		detailUploadPaths.clear();
		finishedUploads = 0;
		
		goodsUploadPaths.addAll(goodsImageAdapter.getLocalImageUrls());
		detailUploadPaths.addAll(detailImageAdapter.getLocalImageUrls());
		
		totalUploads = goodsUploadPaths.size() + detailUploadPaths.size();
		
		if (totalUploads == 0) {
			showProgress();
			submitGoodsRequest();
		}else{
			showProgressWithMessage(getString(R.string.uploading_pic));
			if (goodsUploadPaths != null && goodsUploadPaths.size() > 0) 
				new ImageUploadTask(goodsCode, LoginHelper.getShopCode(this), "2",this,this).execute(goodsUploadPaths);
			if (detailUploadPaths != null && detailUploadPaths.size() > 0) 
				new ImageUploadTask(goodsCode, LoginHelper.getShopCode(this), "3",this,this).execute(detailUploadPaths);
		}
	}

	/**
	 * Submits with whatever images already have remote URLs, leaving any still-local ones out of
	 * the banner and detail URL lists.
	 */
	final void onTipDialogConfirm() { submitGoodsRequest(); }

	/**
	 * Runs a new save round, which re-uploads only the images that are still local.
	 */
	final void onTipDialogCancel() { submitGoods(); }

	final void onSubmitConfirmed() { refreshGoods(); }

	/**
	 * Builds the save request from the current screen state. The listing flag is "1" when tvUpDown
	 * is selected. The freight fields depend on freightType: a flat fee sends freightFee with an
	 * empty template code, otherwise the template code from freightTemplate is sent. Styles come
	 * only from the rows in specContainer. On the other branch, freightTemplate must be non-null.
	 */
	final void submitGoodsRequest() {
		String upDown = tvUpDown.isSelected() ? "1" : "0";
		
		List<String> groupCodes = new ArrayList<String>();
		if (groups !=null && groups.size()>0) {
			
			for (GroupEntity group : groups) {
				groupCodes.add(group.getGroupCode());
			}
		}
		
		AddGoodsToShopRequestEntity addGoodsToShopRequestEntity = new AddGoodsToShopRequestEntity();
		addGoodsToShopRequestEntity.setShopCode(LoginHelper.getShopCode(activity));
		addGoodsToShopRequestEntity.setGoodsCode(goodsCode);
		addGoodsToShopRequestEntity.setGoodsName(edtName.getText().toString());
		addGoodsToShopRequestEntity.setGoodsStock(stockCount + "");
		addGoodsToShopRequestEntity.setBannerUrl(goodsImageAdapter.getRemoteImageUrls());
		addGoodsToShopRequestEntity.setGoodsUrl(detailImageAdapter.getRemoteImageUrls());
		if("1".equals(freightType))
		{
			addGoodsToShopRequestEntity.setFreight(freightFee);
			addGoodsToShopRequestEntity.setFreightTemplateCode("");
		}else{
			addGoodsToShopRequestEntity.setFreight("");
			addGoodsToShopRequestEntity.setFreightTemplateCode(freightTemplate.getFreightTemplateCode());
		}
		addGoodsToShopRequestEntity.setFreightType(freightType);
		styles = new ArrayList<AddGoodsStyleEntity>();
		for (int j = 0; j < specContainer.getChildCount(); j++) {
			styles.add(((SpecLayout) specContainer.getChildAt(j)).getGoodsStyle());
		}
		addGoodsToShopRequestEntity.setStyle(styles);
		addGoodsToShopRequestEntity.setGoodsAD(edtShare.getText().toString());
		addGoodsToShopRequestEntity.setGroup(groupCodes);
		addGoodsToShopRequestEntity.setIsUp(upDown);
		
		ApiRequests.addGoodsToShop(activity, this, addGoodsToShopRequestEntity);
	}

	/**
	 * Handles clicks on the form rows: add spec, freight, groups, listing toggle, delete goods,
	 * and deleting a spec row.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		

		// New rows get the delete and count listeners so their stock changes reach stockCount and
		// their delete button comes back here as layout_delete.
		case R.id.add_spec: {
			SpecLayout specLayout = new SpecLayout(this, true);
			specLayout.setDeleteListener(this);
			specLayout.setOnCountChanged(this);
			specContainer.addView(specLayout);
		}
			break;

		// The dialog opens only after the template list arrives; a missing network shows a toast
		// and loads nothing.
		case R.id.layout_fare:
			if (NetworkUtil.isNetworkAvailable(this)) {
				loadFreightTemplates();  
				showProgress();
			} else {
				ToastUtil.showToast(this,
						super.getString(R.string.no_net));
			}

			break;
		case R.id.layout_classify:
			com.umeng.analytics.MobclickAgent.onEvent(this, "1531");
			if (NetworkUtil.isNetworkAvailable(this)) {
				loadGroups();
				showProgress();
			} else {
				ToastUtil.showToast(this,
						super.getString(R.string.no_net));
			}

			break;
		// Flips the selected state and shows the matching up or down label; the selected state is
		// what submitGoodsRequest sends as the listing flag.
		case R.id.layout_up_down:
			com.umeng.analytics.MobclickAgent.onEvent(activity, "1532");
			if (tvUpDown.isSelected()) {
				tvUpDown.setSelected(!tvUpDown.isSelected());
				tvUpDown.setText(getString(R.string.has_down));
			} else {
				tvUpDown.setSelected(!tvUpDown.isSelected());
				tvUpDown.setText(getString(R.string.has_up));
			}
			break;
		case R.id.tv_delete:
			com.umeng.analytics.MobclickAgent.onEvent(activity, "1533");
			// An empty goodsCode stops the delete here with the same toast as a missing network.
			if (!NetworkUtil.isNetworkAvailable(activity) || "".equals(goodsCode)) {
				ToastUtil.showToast(activity,
						getString(R.string.no_net));
				return;
			}
			 
			confirmDeleteGoods();
			break;
		// The delete view's tag is its SpecLayout. Its count is subtracted before removal so the
		// total stays right; for example, a total of 10 with a row holding 4 becomes 6.
		case R.id.layout_delete:
			onCountChanged(-((com.dalsaza.umgg.ui.view.SpecLayout) v.getTag()).getCount());
			specContainer.removeView((SpecLayout) v.getTag());
			break;
		default:
			break;
		}
	}

	private void loadFreightTemplates() {
		ApiRequests.getFreightTemplateList(activity, this, LoginHelper.getShopCode(activity));
	}

	private void loadGroups() {
		ApiRequests.getGoodsGroups(LoginHelper.getShopCode(this), this, this);
	}

	/**
	 * Routes every successful API reply by method name. Upload replies drive the save round, group
	 * and freight replies open their dialogs, the edit-data reply fills the form, and save and
	 * delete replies close the screen.
	 */
	@Override
	public void onHttpRequestSuccess(String mothedName,
			HttpContextEntity contextEntity) {
		super.onHttpRequestSuccess(mothedName, contextEntity);
		
		if(ApiUrls.setImage.equals(mothedName))
		{
			UpLoadImageEntity upLoadImageEntity = (UpLoadImageEntity) contextEntity.getResponseVo();
			
			// An empty or missing image URL leaves the path in its lists and the image local, but
			// the callback still counts toward the round below.
			if(upLoadImageEntity.getImgUrl() != null&& !"".equals(upLoadImageEntity.getImgUrl()))
			{
				// The request tag is matched against both path lists, and the matching adapter
				// swaps that local path for the remote URL.
				if(detailUploadPaths.contains(contextEntity.getRequestVo().getTag()))
				{
					detailUploadPaths.remove(contextEntity.getRequestVo().getTag());
					detailImageAdapter.updateImageUrl(false,contextEntity.getRequestVo().getTag().toString(), upLoadImageEntity.getImgUrl());
				}
				
				if(goodsUploadPaths.contains(contextEntity.getRequestVo().getTag()))
				{
					goodsUploadPaths.remove(contextEntity.getRequestVo().getTag());
					goodsImageAdapter.updateImageUrl(false,contextEntity.getRequestVo().getTag().toString(), upLoadImageEntity.getImgUrl());
				}
			}
			
			//判断是否所有图片均已上传成功
			finishedUploads++;
			// When the last callback arrives, any image still local means some uploads failed, so
			// the remaining count is handed to the handler instead of submitting. For example, 5
			// uploads with 1 failure post arg1 = 1. If none remain, the save request is sent.
			if(finishedUploads == totalUploads)
			{
				if(goodsImageAdapter.getLocalImageUrls().size() + detailImageAdapter.getLocalImageUrls().size()  > 0)
				{
					hideProgress();
					handler.obtainMessage(messageUpdate,goodsImageAdapter.getLocalImageUrls().size() + detailImageAdapter.getLocalImageUrls().size() ,0).sendToTarget();
				}else{
					submitGoodsRequest();
					showProgress();
				}
				
				
			}
		}else if (ApiUrls.getShopGroup.equals(mothedName)) {
			GoodsGroupEntity g = (GoodsGroupEntity)contextEntity.getResponseVo();
			 showGroupDialog(g.getGroup() , groups);
			hideProgress();
		} else if (ApiUrls.addShopGroup.equals(mothedName)) {
			// A code other than 1 means the group was not created; its message is shown and no
			// dialog opens.
			if (contextEntity.code != 1) {
				ToastUtil.showToast(this, contextEntity.message);
				return;
			}
			ToastUtil.showToast(this,getString(R.string.new_group_success));
			GoodsGroupEntity g = (GoodsGroupEntity)contextEntity.getResponseVo();
			showGroupDialog(g.getGroup() ,groups);
		} else if (ApiUrls.getFreightTemplateList.equals(mothedName)) {
			FreightTemplateListResponseEntity entity = (FreightTemplateListResponseEntity) contextEntity
					.getResponseVo();
			ArrayList<FreightTemplateEntity> templates = entity.getFreightTemplateList();
			
			// With no templates the user is asked for a custom flat fee. Otherwise an entry with
			// code "-1" and an empty name is appended for the flat-fee choice, and the dialog
			// opens with the current freightTemplate preselected.
			if (templates == null) {
				showInputDialog(getString(R.string.self_fare),getString(R.string.self_fare_hint),"freight");
			} else {
				FreightTemplateEntity template = new FreightTemplateEntity();
				template.setFreightTemplateCode("-1");
				template.setFreightTemplateName("");
				templates.add(template);
				showFreightDialog(templates , freightTemplate);
			}
			hideProgress();
		} else if (ApiUrls.addGoodsToShop.equals(mothedName)) {
			hideProgress();
			// The screen closes only on code 1; any other code keeps it open and shows the server
			// message.
			if (contextEntity.code != 1) {
				ToastUtil.showToast(this, contextEntity.message);
				return;
			}
			finish();
		} else if (ApiUrls.getShopEditorData.equals(mothedName)) {
			// Fills the form from the loaded goods data; a code other than 1 only shows the
			// message and leaves progress as it is.
			if (contextEntity.code != 1) {
				ToastUtil.showToast(this, contextEntity.message);
				return;
			}
			
			GoodsEditEntity goodsEditEntity = (GoodsEditEntity) contextEntity
					.getResponseVo();
			goodsGrid.setEnabled(true);
			detailGrid.setEnabled(true);
			
			getRightView().setVisibility(View.VISIBLE);
			
			edtName.setText(goodsEditEntity.getGoodsName());

			edtShare.setText(goodsEditEntity.getShareLangu());
			// Type "1" records the flat fee and mirrors it into freightTemplate as code "-1". Type
			// "2" switches freightType and stores the template. Any other type shows zero and
			// makes the freight row unclickable.
			if("1".equals(goodsEditEntity.getFreightType()))
			{
				freightFee = goodsEditEntity.getFreight();
				tvFare.setText(goodsEditEntity.getFreight() + getString(R.string.yuan));
				if(freightTemplate == null)
				{
					freightTemplate = new FreightTemplateEntity();
				}
				freightTemplate.setFreightTemplateCode("-1");
				freightTemplate.setFreightTemplateName(freightFee);
			}else if("2".equals(goodsEditEntity.getFreightType()))
			{
				freightType = "2";
				tvFare.setText(goodsEditEntity.getFreightTemplateName());
				if(freightTemplate == null)
				{
					freightTemplate = new FreightTemplateEntity();
				}
				freightTemplate.setFreightTemplateCode(goodsEditEntity.getFreightTemplateCode());
				freightTemplate.setFreightTemplateName(goodsEditEntity.getFreightTemplateName());
			}else{
				tvFare.setText("0" + getString(R.string.yuan));
				layoutFare.setClickable(false);
			}
			
			
			// groups is replaced only by a non-empty list, while the label is always rebuilt from
			// the returned list.
			if (goodsEditEntity.getGroup()!=null&&goodsEditEntity.getGroup().size()>0) {
				this.groups = goodsEditEntity.getGroup();
			}
			tvClassify.setText(getGroupText(goodsEditEntity.getGroup()));
			// Only "0" and "1" change the listing toggle; any other value leaves its current
			// state.
			if("0".equals(goodsEditEntity.getIsUp()))
			{
				tvUpDown.setText(getString(R.string.has_down));
				tvUpDown.setSelected(false);
			}else if("1".equals(goodsEditEntity.getIsUp()))
			{
				tvUpDown.setText(getString(R.string.has_up));
				tvUpDown.setSelected(true);
			}
			
			// The server URLs become the adapters' images, so they count as remote and are not
			// uploaded again on save.
			setGoodsImages(goodsEditEntity.getBannerUrl());
			setDetailImages(goodsEditEntity.getGoodsUrl());
			fillStyles(goodsEditEntity.getStyle());
			hideProgress();
		}
		else if (ApiUrls.deleteProduct.equals(mothedName)) {
			setResult(201);
			finish();

		}
	}
	
	/**
	 * Routes failed API replies. A failed upload still counts toward the round, so the round can
	 * finish even when uploads fail.
	 */
	@Override
	public void onHttpRequestFailed(String mothedName,
			HttpContextEntity contextEntity) {
		super.onHttpRequestFailed(mothedName, contextEntity);
		if(ApiUrls.setImage.equals(mothedName))
		{
			if(detailUploadPaths.contains(contextEntity.getRequestVo().getTag()))
			{
				detailUploadPaths.remove(contextEntity.getRequestVo().getTag());
				// The failed path is passed to updateImageUrl with the flag true and the local
				// path in both places.
				detailImageAdapter.updateImageUrl(true,contextEntity.getRequestVo().getTag().toString(), contextEntity.getRequestVo().getTag().toString());
			}
			
			if(goodsUploadPaths.contains(contextEntity.getRequestVo().getTag()))
			{
				goodsUploadPaths.remove(contextEntity.getRequestVo().getTag());
				goodsImageAdapter.updateImageUrl(true,contextEntity.getRequestVo().getTag().toString(), contextEntity.getRequestVo().getTag().toString());
			}
			
			//判断是否所有图片均已上传成功
			finishedUploads++;
			// After a failure the round never submits directly; it always hands the remaining
			// local count to the handler.
			if(finishedUploads == totalUploads)
			{
				hideProgress();
				handler.obtainMessage(messageUpdate,goodsImageAdapter.getLocalImageUrls().size() + detailImageAdapter.getLocalImageUrls().size() ,0).sendToTarget();
				
			}
		}else if (ApiUrls.addProductToGroup.equals(mothedName)) {
			// Code -11 means a goods must stay in at least one group.
			if (contextEntity.code == -11){
				ToastUtil.showToast(this, getString(R.string.group_must_have_one));
			}
		}else if (ApiUrls.getShopEditorData.equals(mothedName)) {
			 goodsGrid.setEnabled(false);
			 detailGrid.setEnabled(false);
			 hideProgress();
		}
		else {
			hideProgress();
		}
	}
	
	/**
	 * Opens the full-screen picker on the tapped image with the grid's current URLs and limit. The
	 * result returns under requestGoodsPick or requestDetailPick and replaces that grid's list.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
		Intent intent = new Intent(activity , MediaPhotoGridView.class);
		switch (parent.getId()) {
		case R.id.gridview_goods:
			intent.putStringArrayListExtra("select_images",goodsImageAdapter.getImageUrls());
			intent.putExtra("currentState", 3);
			intent.putExtra("max_select", 5);
			intent.putExtra("select_position", position);
			startActivityForResult(intent,requestGoodsPick);
			break;
		case R.id.gridview_detail:
			intent.putStringArrayListExtra("select_images",detailImageAdapter.getImageUrls());
			intent.putExtra("currentState", 3);
			intent.putExtra("max_select",15);
			intent.putExtra("select_position", position);
			startActivityForResult(intent,requestDetailPick);
			break;
		default:
			break;
		}
		
	}
	
	/**
	 * Receives signed stock deltas from every spec row and shows the new running total.
	 */
	@Override
	public void onCountChanged(long amount) {
		stockCount += amount;
		countText.setText(getString(R.string.goods_total_count) + stockCount);

	}
	
	
	/**
	 * Asks before deleting; the dialog's helper listeners act on the answer.
	 */
	private void confirmDeleteGoods(){
		CenterTextDialog centerTextDialog = new CenterTextDialog(this);
		centerTextDialog.setTitle(getString(R.string.sure_to_delete_goods));
		centerTextDialog.getDialog().setRightListener(new SelfEditTrackSubmitClick(this,centerTextDialog));
		centerTextDialog.getDialog().setLeftListener(new SelfEditTrackDismissClick(this,centerTextDialog));
		centerTextDialog.getDialog().show();
	}
	
	/**
	 * Shows progress and sends the shelveGoods request for this goods code.
	 */
	final void refreshGoods() {
		showProgress();
		ApiRequests.shelveGoods(LoginHelper.getShopCode(this), goodsCode, this, this);
	}
	
	/**
	 * Tells the user how many images are still local and offers either to save without them or to
	 * retry the upload.
	 */
	void showUnuploadedPicDialog(String count){
		CenterTextDialog centerTextDialog = new CenterTextDialog(activity);
		centerTextDialog.setTitle(String.format(getString(R.string.have_pic_no_upload), count+""));
		centerTextDialog.getDialog().setLeftText(getString(R.string.only_save));
		centerTextDialog.getDialog().setRightText(getString(R.string.reload_pic));
		centerTextDialog.getDialog().setRightListener(new SelfEditDismissRefreshClick(this,centerTextDialog));
		centerTextDialog.getDialog().setLeftListener(new SelfEditDismissActionClick(this,centerTextDialog));
		
		centerTextDialog.getDialog().show();
		
	}
	
	private void showFreightDialog(ArrayList<FreightTemplateEntity> templates,FreightTemplateEntity freightTemplate){
		FreightTemplateDialog fd = new FreightTemplateDialog(activity, templates,freightTemplate);
		fd.getDialog().setRightListener(new SelfEditFreightTemplateClick(this,fd));
		fd.getDialog().show();
	}
	
	private void showGroupDialog(List<GroupEntity> groupList , List<GroupEntity > checkedGroup) {
		GroupDialog groupDialog = new GroupDialog(activity, groupList,checkedGroup);
		groupDialog.setConfirmListener(new SelfEditNewGroupClick(this,groupDialog));
		groupDialog.getDialog().setRightListener(new GroupPickConfirmClick(this,groupDialog));
		groupDialog.getDialog().show();
	}
	
	/**
	 * A general input dialog. For type "freight" it starts with the current fee selected and uses
	 * decimal input with a price watcher. Confirming passes the type to the confirm listener so it
	 * knows which value was entered.
	 */
	final void showInputDialog(String title,String hint,String type){
		CenterEditDialog editDialog = new CenterEditDialog(this);
		editDialog.setTitle(title);
		editDialog.setHint(hint);
		if("freight".equals(type))
		{
			editDialog.setText(freightFee);
			editDialog.getEditText().setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL);
			editDialog.getEditText().addTextChangedListener(new PriceTextWatcher(this,editDialog));
			editDialog.selectAll();
		}
		editDialog.getDialog().setLeftListener(new DismissInputDialogClick(this,editDialog));
		editDialog.getDialog().setRightListener(new GroupOrFreightConfirmClick(this,type,editDialog));
		editDialog.getDialog().show();
	}
	
	
	/**
	 * The first returned style goes into defaultSpec and each later one into a new removable row.
	 * A null list hides defaultSpec, while an empty list shows it unchanged.
	 */
	private void fillStyles(List<EditGoodsStyleEntity> styles) {
		if (styles == null) {
			defaultSpec.setVisibility(View.GONE);
			return;
		}
		defaultSpec.setVisibility(View.VISIBLE);
		for (int i = 0; i < styles.size(); i++) {
			EditGoodsStyleEntity style = styles.get(i);
			if (i == 0) {
				defaultSpec.setGoodsStyle(convertStyle(style));
			} else {
				SpecLayout spec = new SpecLayout(this, true);
				spec.setDeleteListener(this);
				spec.setOnCountChanged(this);
				
				spec.setGoodsStyle(convertStyle(style));
				specContainer.addView(spec);
			}
		}
	}
	
	/**
	 * Converts a loaded style into the request shape, carrying price and stock and joining
	 * property values into the style name.
	 */
	private AddGoodsStyleEntity convertStyle(EditGoodsStyleEntity source){
		AddGoodsStyleEntity style = new AddGoodsStyleEntity();
		style.setPrice(source.getPrice());
		style.setStock(source.getStock());
		style.setStyleName(getValues(source.getProperty()));
		return style;
	}
	
	/**
	 * Joins property values with no separator, for example Red and XL give RedXL; a null or empty
	 * list gives "".
	 */
	private String getValues(List<EditGoodsPropertyEntity> list){
		if (list == null || list.size()<=0) {
			return "";
		}
		StringBuffer valuesBuffer = new StringBuffer();
		for (int i = 0; i < list.size(); i++) {
			valuesBuffer.append(list.get(i).getValue());
		}
		return valuesBuffer.toString();
	}

	/**
	 * Joins group names with commas and drops the trailing comma, for example A and B give "A,B";
	 * a null or empty list gives "".
	 */
	String getGroupText(List<GroupEntity> groupList) {
		String string = "";
		if (groupList != null) {
			StringBuffer r = new StringBuffer();
			for (int j= 0 ; j<groupList.size() ;j++) {
				r.append(groupList.get(j).getGroupName());
				r.append(",");
			}
			if (r.length()!=0) {
				string = r.toString().substring(0, r.length()-1);
			}
				
		}
		return string;
	}
	
	/**
	 * Both choosers show the same source list and differ only in the item listener, which decides
	 * whether the picture goes to the goods or the detail grid.
	 */
	final void showGoodsPicChooser(){
		String sources[] = getResources().getStringArray(R.array.picture_phone);
		List<String> phoneList = Arrays.asList(sources);
		BottomMenuDialog bottomMenuDialog = new BottomMenuDialog(activity, phoneList);
		bottomMenuDialog.setItemClickListener(new SelfEditPhotoPickItemClick(this,bottomMenuDialog));
		bottomMenuDialog.show();
	}
	
	final void showDetailPicChooser(){
		String sources[] = getResources().getStringArray(R.array.picture_phone);
		List<String> phoneList = Arrays.asList(sources);
		BottomMenuDialog bottomMenuDialog = new BottomMenuDialog(activity, phoneList);
		bottomMenuDialog.setItemClickListener(new SelfEditPhotoSourceItemClick(this,bottomMenuDialog));
		bottomMenuDialog.show();
	}
	
	/**
	 * Result code 33 is accepted alongside RESULT_OK. Camera and album results are sent to a
	 * 650x650 crop, and crop results are saved to the media store and added to the detail grid.
	 * Request code 2000 resolves photoUri to a file path and adds it to the goods grid. Picker
	 * results replace a whole grid.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK || resultCode == 33) {
			switch (requestCode) {
			case requestCameraPhoto:
				if (photoUri != null) {
					// photoUri is replaced by whatever cropImageToUri returns, and the crop result
					// reads the image back from that URI.
					photoUri = ActivityNavigator.cropImageToUri(activity, photoUri,650,650);
				}
				break;
			case requestAlbumPick:
				ArrayList<String> images = data.getStringArrayListExtra("images");
				if (images != null && images.size() != 0) {
					// Only the first returned gallery image is cropped.
					Uri uri =Uri.fromFile(new File(images.get(0)));
					photoUri = ActivityNavigator.cropImageToUri(activity, uri,650,650);
				}
				break;
			case requestCropPhoto:
				if (photoUri != null) {
					try {
						Bitmap bitmap = AppUtils.loadBitmap(photoUri.getPath());
						// The cropped bitmap is inserted into the media store, then its DATA
						// column is queried for a file path. If the query returns no cursor, the
						// URI's own path is used, and if the cursor has no row the path is null.
						String localPath = MediaStore.Images.Media.insertImage(getContentResolver(),bitmap, null, null); 
						photoUri = Uri.parse(localPath);
						
						String[] proj = { MediaStore.Images.Media.DATA };
						Cursor actualimagecursor =this.getContentResolver().query(photoUri,proj,null,null,null); 
						String filepath; 
						if (actualimagecursor!=null) { 
							if (actualimagecursor.moveToFirst()) { 
								int actual_image_column_index =actualimagecursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA); 
								filepath =actualimagecursor.getString(actual_image_column_index); 
							}else{
								filepath = null;
							}
							actualimagecursor.close();
						}else{
							filepath =photoUri.getPath();
						}
						
						// Appends to the adapter's current URL list and rebuilds the grid from it;
						// any exception is printed and the grid is left unchanged.
						List<String> urls = detailImageAdapter.getImageUrls();
						urls.add(filepath);
						setDetailImages(urls);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				break;
			case requestPicUrls:
				ArrayList<String> picUrls = data.getStringArrayListExtra("pic_url_array");
				setDetailImages(picUrls);
				break;
			case requestPreviewGoods:
				ArrayList<String> newSpeck = data.getStringArrayListExtra("images");
				setDetailImages(newSpeck);
				break;
			case requestGoodsPick:
				ArrayList<String> newPic = data.getStringArrayListExtra("images");
				setGoodsImages(newPic);
				break;
				
			case requestDetailPick:
				ArrayList<String> newDetail = data.getStringArrayListExtra("images");
				setDetailImages(newDetail);
				break;
			case 2000:
				if (photoUri != null) {
					try {
						String[] proj = { MediaStore.Images.Media.DATA };
						Cursor actualimagecursor =this.getContentResolver().query(photoUri,proj,null,null,null); 
						String filepath; 
						if (actualimagecursor!=null) { 
							if (actualimagecursor.moveToFirst()) { 
								int actual_image_column_index =actualimagecursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA); 
								filepath =actualimagecursor.getString(actual_image_column_index); 
							}else{
								filepath = null;
							}
							actualimagecursor.close();
						}else{
							filepath =photoUri.getPath();
						}
						
						// Same path lookup as the crop case, but the result is appended to the
						// goods grid.
						List<String> urls = goodsImageAdapter.getImageUrls();
						urls.add(filepath);
						setGoodsImages(urls);
					} catch (Exception e) {
						e.printStackTrace();
					}

				}

				break;

			default:
				break;
			}
		}
	}
	
	
	
	/**
	 * Rebuilds the goods image list from URLs. A null list leaves the backing list empty and skips
	 * the adapter calls.
	 */
	private void setGoodsImages(List<String> newImageUrls){
		goodsImages.clear();
		if (newImageUrls != null) {
			for (int i = 0; i < newImageUrls.size(); i++) {
				ImageBean bean = new ImageBean();
				bean.setUrl(newImageUrls.get(i));
				goodsImages.add(bean);
			}
			goodsImageAdapter.setImages(goodsImages);
			goodsImageAdapter.notifyDataSetChanged();
		}
	}
	
	/**
	 * Same as setGoodsImages, but for the detail grid.
	 */
	private void setDetailImages(List<String> newImageUrls){
		detailImages.clear();
		if (newImageUrls != null) {
			for (int i = 0; i < newImageUrls.size(); i++) {
				ImageBean bean = new ImageBean();
				bean.setUrl(newImageUrls.get(i));
				detailImages.add(bean);
			}
			detailImageAdapter.setImages(detailImages);
			detailImageAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Uploads a batch of local images off the main thread, one request per path. The shared
	 * callback reports each result back on the activity. Type "2" images go through
	 * compressForUpload and other types through decodeForUpload.
	 */
	class ImageUploadTask extends AsyncTask<ArrayList<String>, Void, Boolean>{
		private String goodsCode;
		private String shopCode;
		private String type;
		private boolean cancelled;
		private RequestListener callback;
		private Context context;
		
		public ImageUploadTask(String goodsCode, String shopCode,String type,Context context,RequestListener callback) {
			super();
			this.goodsCode = goodsCode;
			this.shopCode = shopCode;
			this.type = type;
			this.context = context;
			this.callback = callback;
		}
		
		@Override
		protected Boolean doInBackground(ArrayList<String>... params) {
			ArrayList<String> images = new ArrayList<String>();
			// Iterates a copy because the callbacks remove entries from the activity's path list
			// that was passed in.
			images.addAll(params[0]);
			// The cancelled flag stops the loop before the next request; requests already sent
			// still report back.
			for (int i = 0; i <images.size() && !cancelled; i++) {
				
				if("2".equals(type)){
					ApiRequests.uploadGoodsImage(BitmapTransformer.compressForUpload(images.get(i)),goodsCode, type, images.get(i), shopCode, callback,context);
				}else{
					ApiRequests.uploadGoodsImage(BitmapTransformer.decodeForUpload(images.get(i)),goodsCode, type, images.get(i), shopCode, callback,context);
				}
			}
			return true;
		}

		/**
		 * Sets the loop flag and also cancels the AsyncTask itself.
		 */
		public void cancelUpload(){
			cancelled = true;
			this.cancel(true);
		}
		
		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
		}
		
	}
	
	
	/**
	 * Asks for confirmation before leaving the edit screen; the dialog's helper listeners handle
	 * both answers.
	 */
	private void confirmExit(){
		CenterTextDialog centerTextDialog = new CenterTextDialog(activity);
		centerTextDialog.setTitle(getString(R.string.exit_edit_title));
		centerTextDialog.setContent(getString(R.string.exit_edit));
		centerTextDialog.getDialog().setRightText(getString(R.string.exit_success));
		centerTextDialog.getDialog().setLeftListener(new DismissSimpleDialogTrackClick(this,centerTextDialog));
		centerTextDialog.getDialog().setRightListener(new DismissSimpleDialogFinishClick(this,centerTextDialog));
		centerTextDialog.getDialog().show();
	}
	
	/**
	 * Records an analytics event and shows the exit dialog without calling super, so back never
	 * closes the screen directly.
	 */
	@Override
	public void onBackPressed() {
		com.umeng.analytics.MobclickAgent.onEvent(activity, "1281");
		confirmExit();
	}
	
	
}
