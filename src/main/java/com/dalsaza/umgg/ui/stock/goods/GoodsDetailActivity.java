/*
 * Shows one goods item's detail page: a WebView for the detail web page, plus native bars to
 * share, add to the shop, edit, put on or take off the shelf, and pick groups. Intent extras give
 * the goods code, URL, name and types. getGoodsDetail is requested at start and again after each
 * change, and its reply decides the bar's state. Every API call passes this activity as callback,
 * so replies return to onHttpRequestSuccess/onHttpRequestFailed and are told apart by tag.
 * goodsType "1" drives selfGoodsLayout with bottomIcon; any other value drives tabLayout with
 * shelfIcon and shows supplier and rebate rows.
 */
package com.dalsaza.umgg.ui.stock.goods;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalsaza.umgg.AppApplication;
import com.dalsaza.umgg.R;
import com.dalsaza.umgg.bean.GoodsDetailEntity;
import com.dalsaza.umgg.bean.GroupEntity;
import com.dalsaza.umgg.bean.HomePageShareEntity;
import com.dalsaza.umgg.bean.HttpContextEntity;
import com.dalsaza.umgg.bean.UpLoadWithShareStatistics;
import com.dalsaza.umgg.bean.responseentity.GoodsDetailResponseEntity;
import com.dalsaza.umgg.bean.responseentity.GoodsGroupEntity;
import com.dalsaza.umgg.ui.event.EventCenter;
import com.dalsaza.umgg.ui.frame.BaseActivity;
import com.dalsaza.umgg.ui.frame.BaseWebView;
import com.dalsaza.umgg.ui.login.LoginHelper;
import com.dalsaza.umgg.ui.shop.goods.GoodsEditActivity;
import com.dalsaza.umgg.ui.shop.goods.GoodsSelfEditActivity;
import com.dalsaza.umgg.ui.stock.GoodsShareHelper;
import com.dalsaza.umgg.ui.view.dialog.CenterEditDialog;
import com.dalsaza.umgg.ui.view.dialog.GroupDialog;
import com.dalsaza.umgg.ui.view.picturepick.PicLibraryActivity;
import com.dalsaza.umgg.util.ActivityNavigator;
import com.dalsaza.umgg.util.NetworkUtil;
import com.dalsaza.umgg.util.ToastUtil;
import com.dalsaza.umgg.util.request.ApiRequests;
import com.dalsaza.umgg.util.request.ApiUrls;

import java.util.List;
import java.util.Objects;

/**
 * 商品详情页
 */
public class GoodsDetailActivity extends BaseActivity implements View.OnClickListener, BaseWebView.WebErrorListener {

	//商品code
	private String goodsCode;
	//详情地址
	private String url = "";
	// web
	private BaseWebView webView;
	/**
	 * Set to this in initViews and used as the Context for requests, toasts, login checks and
	 * animations.
	 */
	Activity activity;
	// 链接类型
	private String linkType;
    // 商品类型
    private String goodsType;
	// 商品名称
	private String goodsName = "";
	// 商品信息
	GoodsDetailEntity goods;

	/**
	 * Value "1": the up/down flag sent when the shelf icon is not selected, the reply tag that
	 * selects the icon, and the default linkType.
	 */
	private static final String GOODSUP = "1";
	
	/**
	 * Value "2": the flag sent when the shelf icon is selected, the reply tag that deselects it,
	 * and the linkType that adds "&show=app" to the detail URL.
	 */
	private static final String LEVELGOODSUP = "2";
    
	/**
	 * Rebuilt on every share click, so it always holds the name, image and share data current at
	 * that moment.
	 */
	GoodsShareHelper sharePanel;
	
	/**
	 * Created in initData but not read anywhere else in this class.
	 */
	UpLoadWithShareStatistics statistics;
	
	/**  底部操作栏 */
	private LinearLayout tabLayout;

	/**  商品上下架Layout */
	private LinearLayout goodsUpDownLayout;

	/**  商品编辑 */
	private LinearLayout goodsEditLayout;

	/**  商品排序Layout */
	private LinearLayout goodsSortLayout;

	/**  返利设置 */
	private LinearLayout settingLayout;

	/** 编辑设置 */
	private LinearLayout editPanel;

	/** 编辑 */
	private LinearLayout editLayout;

	/** 上下架 */
	private LinearLayout upDownLayout;

	/** 排序 */
	private LinearLayout sortLayout;

	/**  商品返利设置 */
	private RelativeLayout rebateLayout;

	/**  返利明细layout */
	private RelativeLayout cashbackLayout;

	/**  查看商品图片 */
	private TextView photoText;

	/**  返利设置 */
	private TextView settingText;

	/**  编辑 */
	private ImageView settingIcon;

	/**  供应商信息 */
	private TextView supplierText;

	/**  发货信息 */
	private TextView shipmentsText;

	/**  等级说明 */
	private TextView gradeText;

	/**  商品上下架 */
	private ImageView shelfIcon;

	/**
	 * Shelf icon in the goods-type "1" bar; its selected state picks the flag sent from
	 * layout_up_down, as shelfIcon does for goods_up_down.
	 */
	private ImageView bottomIcon;

	/**  商品上下架 */
	private TextView shelfText;

	/** 买赚商品 */
	private LinearLayout selfGoodsLayout;

	/**
	 * Label beside bottomIcon, set to the up or down text together with it.
	 */
	private TextView bottomText;

	/**  商品返利布局 */
   private LinearLayout goodsRebateLayout;
    
   /**
    * Index i pairs a grade label with a rebate value: rebate i goes into goodsRebateIds[i], and
    * both views turn red when the user's level equals i + 1. Both arrays hold four ids.
    */
   private int[] gradeShowIds = {R.id.grad_show1, R.id.grad_show2, R.id.grad_show3, R.id.grad_show4};
   private int[] goodsRebateIds = {R.id.goods_rebate1, R.id.goods_rebate2, R.id.goods_rebate3, R.id.goods_rebate4};
   /**
    * Null until showGoodsInfo copies the detail reply's share data; a share click before then
    * passes null to GoodsShareHelper.
    */
   private HomePageShareEntity share;
    
	
	@Override
	public void initViews() {
		// The layout must be set before the lookups below. Later code uses these fields without
		// null checks.
		setContentView(R.layout.activity_goods_detail);
		activity = this;
		webView = (BaseWebView) super.findViewById(R.id.wv_goods_Detail);
		tabLayout = (LinearLayout) super.findViewById(R.id.layout_tab_goods_detail);
		rebateLayout = (RelativeLayout) super.findViewById(R.id.layout_rebate);
		photoText = (TextView) super.findViewById(R.id.tv_photo);
		settingText = (TextView) super.findViewById(R.id.tv_setting);
		settingIcon = (ImageView) super.findViewById(R.id.iv_setting);
		editPanel = (LinearLayout) super.findViewById(R.id.layut_goodsedit);
		goodsEditLayout = (LinearLayout) super.findViewById(R.id.goods_edit_layout);
		goodsUpDownLayout = (LinearLayout) super.findViewById(R.id.goods_up_down);
		goodsSortLayout = (LinearLayout) super.findViewById(R.id.goods_sort);
		cashbackLayout = (RelativeLayout) super.findViewById(R.id.layout_cashback_show);
		supplierText = (TextView) super.findViewById(R.id.supplier_message);
		shipmentsText = (TextView) super.findViewById(R.id.shipments);
		settingLayout = (LinearLayout) super.findViewById(R.id.layout_setting);
		gradeText = (TextView) super.findViewById(R.id.grade_introduce);
		goodsRebateLayout = (LinearLayout) super.findViewById(R.id.goods_rebate);
		shelfIcon = (ImageView) super.findViewById(R.id.shelf_onoff_iv);
		shelfText = (TextView) super.findViewById(R.id.shelf_onoff_tv);
		selfGoodsLayout = (LinearLayout) super.findViewById(R.id.layout_self_goods);
		editLayout = (LinearLayout) super.findViewById(R.id.layout_edit);
		upDownLayout = (LinearLayout) super.findViewById(R.id.layout_up_down);
		sortLayout = (LinearLayout) super.findViewById(R.id.layout_sort);
		bottomIcon = (ImageView) super.findViewById(R.id.bottom_onoff_iv);
		bottomText = (TextView) super.findViewById(R.id.bottom_onoff_tv);
	}

	@Override
	public void initListeners() {
		rebateLayout.setOnClickListener(this);
		photoText.setOnClickListener(this);
		settingLayout.setOnClickListener(this);
		gradeText.setOnClickListener(this);
		goodsEditLayout.setOnClickListener(this);
		goodsUpDownLayout.setOnClickListener(this);
		goodsSortLayout.setOnClickListener(this);
		editLayout.setOnClickListener(this);
		upDownLayout.setOnClickListener(this);
		sortLayout.setOnClickListener(this);
		// Makes the WebView report load errors to onShowError, which hides or shows the action
		// bar.
		webView.setShowError(this);
	}
	
	
	@Override
	protected void onCommonClick(View v) {
		// Any open cashback or edit panel is closed before sharing or logging in.
		closeDetailPanels();
		if (LoginHelper.isLoggedIn(activity)) {
			// 点击统计：分享
			com.umeng.analytics.MobclickAgent.onEvent(activity, "1069");
			// Stays null if the detail reply has not filled goods yet.
			String imgUrl = null;
			if (goods != null) {
				imgUrl = goods.getImgUrl();
			}
			sharePanel = new GoodsShareHelper(activity, goodsCode, goodsName, imgUrl, share);
			// When logged out, no share happens; only the login screen opens.
			sharePanel.submitShare();
		} else {
			LoginHelper.startLogin(activity);
		}
		
	}

	public void requestData() {
	}

	public void refreshData() {
	}

	@Override
	public void initData() {
		setRightTextRes(R.string.brand_detail_start_saling);
		statistics = new UpLoadWithShareStatistics();
		// Runs before the title and WebView setup, since both read goodsName and url from the
		// extras.
		readIntentExtras();
		this.setTitleText(goodsName);
		initWebView();
		// A logged-out user sees the bar and the add-to-shop label at once; a logged-in user waits
		// for the detail reply, whose showFooter and isAdd check set them.
		if (!LoginHelper.isLoggedIn(activity)) {
			showFooter();
			if (!"1".equals(goodsType)) {
				showAddToShop();
			}
		}
	    // Sent whether or not the user is logged in, with whatever LoginHelper returns as shop
	    // code.
	    requestGoodsDetail();
	}

	/**
	 *      初始化 WebView
	 */
	@SuppressLint("SetJavaScriptEnabled")
	private void initWebView() {
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

		// 添加Js反馈接口
		webView.addJavascriptInterface(new GoodsDetailNotifier(this), "notify");

		// 显示加载中
		webView.setShowLoading(true);
		// Objects.requireNonNull throws at once if the WebView lookup failed, rather than when a
		// client first uses it.
		webView.setWebViewClient(new GoodsDetailWebViewClient(this, Objects
				.requireNonNull(webView)));
		// 监听网页加载
		webView.setWebChromeClient(new GoodsDetailWebChromeClient(this, Objects
				.requireNonNull(webView)));
		// 设置Touch事件
		webView.setOnTouchListener(new GoodsDetailTouchListener(this));
		// Loads the URL from the intent; showGoodsInfo may replace it once the detail reply
		// arrives.
		webView.loadUrl(url);
	}

	/**
	 *      获取传递的参数,并做一些初始化
	 */
	private void readIntentExtras() {
		goodsCode = getIntent().getStringExtra("GOODS_CODE");
		url = getIntent().getStringExtra("URL");  
		goodsName = getIntent().getStringExtra("GOODS_NAME");  
		linkType = getIntent().getStringExtra("GOODS_LINK_TYPE");
		goodsType = getIntent().getStringExtra("GOODS_GOODS_TYPE");
		// An empty or missing link type counts as "1", so the "&show=app" suffix is added only
		// when "2" is passed.
		if (linkType == null || "".equals(linkType)) {
			// 未传链接类型时默认为 "1"
			linkType = GOODSUP;
		}
	}
	
	
	@Override
	public void onHttpRequestSuccess(String tag, HttpContextEntity containEntity) {
		super.onHttpRequestSuccess(tag, containEntity);
		
		// A successful add reloads the detail, so the new isAdd value switches the bar from the
		// add label to the edit icon.
		if (ApiUrls.addProductToShop.equals(tag)) {
			if (containEntity.code == 1) {
				ToastUtil.showToast(activity, activity.getString(R.string.add_to_shop_success));
				requestGoodsDetail();
			} else {
				ToastUtil.showToast(activity, containEntity.message);
				}
		} else if (ApiUrls.getGoodsDetail.equals(tag)) {
			// The bar is shown before the code is checked, so it also appears when the reply is an
			// error code.
			showFooter();
			if (containEntity.code == 1) {
				if (containEntity.responseVo != null
						&& ((GoodsDetailResponseEntity) containEntity.responseVo)
						.getGoods() != null) {
					goods = ((GoodsDetailResponseEntity) containEntity.responseVo)
							.getGoods();

					// The isAdd state only matters for goods types other than "1". An isAdd value
					// other than "0" or "1" leaves the label and icon as they are.
					if (!"1".equals(goodsType)) {
						// 商品是否已经添加至店铺 0:未添加 1:已添加
						if ("0".equals(goods.getIsAdd())) {
							showAddToShop();
						} else if ("1".equals(goods.getIsAdd())) {
							showEditSetting();
						}
					}
					// Needs goods to be set, which the null checks above ensure.
					showGoodsInfo();

					if (!"1".equals(goodsType)) {
						// 供货信息
						showSupplyInfo();
					}
				}
			} else {
				// On a non-1 code the add-to-shop label is shown as a fallback.
				if (!"1".equals(goodsType)) {
					showAddToShop();
				}
			}
		} else if (ApiUrls.getProductUpOrDown.equals(tag)) {
			if (containEntity.code == 1) {
				// The tag echoes the flag that was sent. "1" selects the shelf icon and "2"
				// deselects it, and the next click sends the other flag.
				if (GOODSUP.equals(containEntity.getResponseVo().getTag().toString())) {
					showDownButton();
				} else if (LEVELGOODSUP.equals(containEntity.getResponseVo().getTag().toString())) {
					showUpButton();
				}
				// Posts "4" to EventCenter, the same message sent when an edit screen returns 201.
				EventCenter.getInstance().postMessage("4");
			}
		} else if (ApiUrls.getShopGroup.equals(tag)) {
			GoodsGroupEntity groupEntity = (GoodsGroupEntity) containEntity.getResponseVo();
			// The group list is stored app-wide before the dialog opens, so the new-group reply
			// can reuse it.
			AppApplication.getInstance().setGroupList(groupEntity.getGroup());
			if (goods != null) {
				// The dialog needs the goods' own groups, so it only opens once the detail reply
				// has filled goods.
				showGroupDialog(groupEntity.getGroup(), goods.getGroup());
			}
		} else if (ApiUrls.addProductToGroup.equals(tag)) {
			// Code -11 shows a toast that a group must stay; the detail is requested again in
			// every case, so the shown groups match the server.
			if (containEntity.code == -11) {
				ToastUtil.showToast(activity, getString(R.string.group_must_have_one));
			}
			requestGoodsDetail();
		} else if (ApiUrls.addShopGroup.equals(tag)) {
			// Only a successful reply replaces the stored group list; on failure the dialog below
			// reopens with the earlier stored list.
			if (containEntity.code != 1) {
				com.umeng.socialize.facebook.controller.a.a.a(this, containEntity.message);
			} else {
				com.umeng.socialize.facebook.controller.a.a.a(this, getString(R.string.new_group_success));
				GoodsGroupEntity groupEntity = (GoodsGroupEntity) containEntity.getResponseVo();
				AppApplication.getInstance().setGroupList(groupEntity.getGroup());
			}
			if (goods != null) {
				showGroupDialog(AppApplication.getInstance().getGroupList(), goods.getGroup());
			}
		}
	}

	@Override
	public void onHttpRequestFailed(String tag, HttpContextEntity containEntity) {
		// Of these tags, only a failed detail request changes the screen: the bar is still shown
		// so its buttons stay usable.
		super.onHttpRequestFailed(tag, containEntity);
		
		if (ApiUrls.addProductToShop.equals(tag)) {
		} else if (ApiUrls.getGoodsDetail.equals(tag)) {
			showFooter();
		} else if (ApiUrls.getProductUpOrDown.equals(tag)) {
		} else if (ApiUrls.addProductToGroup.equals(tag)) {
			// The same -11 toast as on success; here the detail is not requested again.
			if (containEntity.code == -11) {
				ToastUtil.showToast(activity, getString(R.string.group_must_have_one));
			}
		}
	}

	/**
	 *      设置商品信息
	 */
	private void showGoodsInfo() {
		// The reply's URL is used when the intent gave no URL or the reply has one. Example:
		// intent URL "u", empty reply URL: no reload; empty intent URL, reply URL "d?x=1",
		// linkType "2": loads "d?x=1&show=app".
		if (TextUtils.isEmpty(url) || !TextUtils.isEmpty(goods.getGoodsDetailUrl())) {
			url = goods.getGoodsDetailUrl();
			if (LEVELGOODSUP.equals(linkType)) {
				url += "&show=app";
			}
			webView.loadUrl(url);
		}
		share=goods.getShare();
		// isShelves "1" selects the shelf icon and "2" deselects it; any other value leaves it
		// unchanged.
		if ("1".equals(goods.getIsShelves())) {
			showDownButton();
        } else if ("2".equals(goods.getIsShelves())) {
        	showUpButton();
        }

		if (!"1".equals(goodsType)) {
			
			if(goods.getSpeed() != null) {
				// A null speed or firm clears its text view, so a reload never keeps old values.
				shipmentsText.setText(super.getString(R.string.speeds) + goods.getSpeed());
			} else {
				shipmentsText.setText("");
			}
			if(goods.getGoodsFirm() != null) {
				supplierText.setText(super.getString(R.string.goodsfirm) + goods.getGoodsFirm());
			} else {
				supplierText.setText("");
			}
			List<String> rebate = goods.getGoodsRebate();
			String levle = goods.getLevel();
			// An empty or null rebate list leaves the rebate block hidden.
			if(rebate != null && rebate.size() > 0) {
				showRebateInfo();
				for (int i = 0; i < rebate.size(); i++) {
					TextView text = (TextView)findViewById(goodsRebateIds[i]);
					text.setText(getString(R.string.coin_symbol) + rebate.get(i));
					if(LoginHelper.isLoggedIn(activity)) {
						// Highlighting needs a login. Example: level "2" and three rebates: only i
						// = 1 gives "2", so the second grade label and rebate turn red.
						if(levle.equals(""+(i + 1))) {
							((TextView)findViewById(gradeShowIds[i])).setTextColor(getResources().getColor(R.color.color_text_red));
							((TextView)findViewById(goodsRebateIds[i])).setTextColor(getResources().getColor(R.color.color_text_red));
						}
					}
				}
			}
		}
	}

    
	/**
	 * 显示上架状态 
	 */
	void showUpButton() {
		// Deselected icon and the up text. goodsType picks which bar's icon and label are changed.
		if (!"1".equals(goodsType)) {
			shelfIcon.setSelected(false);
			shelfText.setText(super.getString(R.string.goods_manage_up));
		} else {
			bottomIcon.setSelected(false);
			bottomText.setText(super.getString(R.string.goods_manage_up));
		}
	}
    
	/**
	 * 显示下架状态 
	 */
	void showDownButton() {
		// Selected icon and the down text; the next click in that bar then sends the "2" flag.
		if (!"1".equals(goodsType)) {
			shelfIcon.setSelected(true);
			shelfText.setText(super.getString(R.string.goods_manage_down));
		} else {
			bottomIcon.setSelected(true);
			bottomText.setText(super.getString(R.string.goods_manage_down));
		}
	}
	
	/**
	 * 供货信息显示
	 */
	void showSupplyInfo() {
		shipmentsText.setVisibility(View.VISIBLE);
		supplierText.setVisibility(View.VISIBLE);
	}
    
	/**
	 * 显示返利率等相关信息
	 */
	void showRebateInfo() {
    	goodsRebateLayout.setVisibility(View.VISIBLE);
	}
    
	/**
	 * 显示底部操作栏
	 */
	void showFooter() {
		if (!"1".equals(goodsType)) {
			// The appear animation runs only on a change from GONE, so repeated calls from
			// initData and each detail reply do not replay it.
			if (tabLayout.getVisibility() == View.GONE) {
				tabLayout.setVisibility(View.VISIBLE);
				tabLayout.startAnimation(AnimationUtils.loadAnimation(
						activity, R.anim.footer_goods_appear));
			}
		} else {
			if (selfGoodsLayout.getVisibility() == View.GONE) {
				selfGoodsLayout.setVisibility(View.VISIBLE);
				selfGoodsLayout.startAnimation(AnimationUtils.loadAnimation(
						activity, R.anim.footer_goods_appear));
			}
		}
	}
    
	/**
	 * 返利设置显示
	 */
	void showAddToShop() {
		// The label and icon are exclusive; a layout_setting click uses whichever is visible to
		// choose between adding and editing.
		settingText.setVisibility(View.VISIBLE);
		settingIcon.setVisibility(View.GONE);
	}
	    
	/**
	 * 编辑设置显示
	 */
	void showEditSetting() {
	    settingText.setVisibility(View.GONE);
		settingIcon.setVisibility(View.VISIBLE);
	}
	    
	/**
	 * 关闭所有明细
	 */
	void closeDetailPanels() {
		// The cashback layout hides at once, while the edit panel fades out. Both are checked
		// first, so nothing animates when already closed.
		if (cashbackLayout.getVisibility() == View.VISIBLE) {
			cashbackLayout.setVisibility(View.GONE);
		}
		if (editPanel.getVisibility() == View.VISIBLE) {
			editPanel.setVisibility(View.GONE);
			editPanel.startAnimation(AnimationUtils.loadAnimation(this,
					R.anim.alpha_anim_disappear));
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Result 201 from an edit screen posts "4" and closes this page. Any other result reloads
		// the detail.
		if (resultCode == 201) {
			EventCenter.getInstance().postMessage("4");
			finish();
		} else {
			// Request code 300 is the login started from layout_setting. If a shop code now
			// exists, the pending add to the shop is done before the reload.
			if (!TextUtils.isEmpty(LoginHelper.getShopCode(activity)) && requestCode == 300) {
				addToShop("1");
			}
		
			requestGoodsDetail();
		}
	}


	/**
	 *      初始化商品详情
	 */
	private void requestGoodsDetail() {
		ApiRequests.getGoodsDetail(activity, this,
				LoginHelper.getShopCode(activity), goodsCode, linkType);
	}
	
	/**
	 *      添加商品至店铺
	 */

	private void addToShop(String distribute) {
		ApiRequests.addProductToShop(LoginHelper.getShopCode(activity),
				goodsCode, distribute, this, activity);
	}


	/**
	 * One field reused by the image-library and edit clicks; each click builds a new Intent before
	 * using it.
	 */
	private Intent intent;
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
	    case R.id.layout_up_down:
			// 点击统计：买赚商品上下架
			com.umeng.analytics.MobclickAgent.onEvent(activity, "1086");
			// The selected state shows the goods as up, so "2" is sent; otherwise "1". The reply
			// sets the icon, not this click.
			if (bottomIcon.isSelected()) {
				requestGoodsUpDown(LEVELGOODSUP);
			} else {
				requestGoodsUpDown(GOODSUP);
			}
			break;
		case R.id.layout_rebate:
			// 点击统计：返利明细
			com.umeng.analytics.MobclickAgent.onEvent(activity, "1080");
			// Toggles the cashback details and always closes the edit panel, so the two panels
			// never show together.
			if (cashbackLayout.getVisibility() == View.VISIBLE) {
				cashbackLayout.setVisibility(View.GONE);
			} else {
				cashbackLayout.setVisibility(View.VISIBLE);
			}
			if (editPanel.getVisibility() == View.VISIBLE) {
				editPanel.setVisibility(View.GONE);
				editPanel.startAnimation(AnimationUtils.loadAnimation(this,
						R.anim.alpha_anim_disappear));
			}
			break;
		case R.id.tv_photo:
			// 点击统计：商品图片库
			com.umeng.analytics.MobclickAgent.onEvent(activity, "1082");
			closeDetailPanels();
			intent = new Intent(this, PicLibraryActivity.class);
			// Passes the goods code and name to the image library; the "no_checkbox" extra has the
			// same key and value.
			intent.putExtra("no_checkbox","no_checkbox");
			intent.putExtra("goods_code", goodsCode);
			intent.putExtra("titlename", goodsName);
			startActivity(intent);
			break;
		case R.id.layout_setting:
			if (cashbackLayout.getVisibility() == View.VISIBLE) {
				cashbackLayout.setVisibility(View.GONE);
			}
			if (LoginHelper.isLoggedIn(activity)) {
				// Visible add label: add with "1". Visible edit icon: toggle the edit panel with a
				// fade.
				if (settingText.getVisibility() == View.VISIBLE) {
					com.umeng.analytics.MobclickAgent.onEvent(activity, "1083");
					// 添加至店铺
					addToShop("1");
				}
				if (settingIcon.getVisibility() == View.VISIBLE) {
					com.umeng.analytics.MobclickAgent.onEvent(activity, "1084"); 
					// 编辑面板 显示/隐藏
					if (editPanel.getVisibility() == View.GONE) {
						editPanel.setVisibility(View.VISIBLE);
						editPanel.startAnimation(AnimationUtils.loadAnimation(
								this, R.anim.alpha_anim_appear));
					} else {
						editPanel.setVisibility(View.GONE);
						editPanel.startAnimation(AnimationUtils.loadAnimation(
								this, R.anim.alpha_anim_disappear));
					}
				}
			} else {
				// A logged-out user goes to login with code 300; onActivityResult then adds the
				// goods once a shop code exists.
				LoginHelper.startLoginForResult(activity, 300);
			}
			break;
		case R.id.layout_edit:
        case R.id.goods_edit_layout:
        	// 点击统计：编辑商品信息
        	com.umeng.analytics.MobclickAgent.onEvent(activity, "1087"); 
            if (LoginHelper.isLoggedIn(activity)) {
            	if (NetworkUtil.isNetworkAvailable(activity)) {
            		closeDetailPanels();
        			// Both edit entries share this path; the self-goods bar opens
        			// GoodsSelfEditActivity and the normal bar GoodsEditActivity, with request
        			// code 200.
        			if (v.getId() == R.id.layout_edit) {
        				intent = new Intent(this, GoodsSelfEditActivity.class);
        			} else {
        				intent = new Intent(this, GoodsEditActivity.class);
        			}
    				intent.putExtra("GOODS_CODE", goodsCode);
                    startActivityForResult(intent, 200);
            	} else {
            		ToastUtil.showToast(activity, getString(R.string.no_net));
            	}
    		} else {
    			LoginHelper.startLogin(activity);
    		}
			break;
        case R.id.layout_sort:
        case R.id.goods_sort:
        // 点击统计：商品分组排序
			com.umeng.analytics.MobclickAgent.onEvent(activity, "1085"); 
            closeDetailPanels();
            // The group dialog needs goods, so a missing detail is requested again and the
            // no-network toast shown instead of the groups.
            if (goods == null) {
            	requestGoodsDetail();
            	ToastUtil.showToast(this, getString(R.string.no_net));
            } else {
            	requestGoodsGroups();
            }
            break;
	  case R.id.grade_introduce:
		// 点击统计：等级说明
		com.umeng.analytics.MobclickAgent.onEvent(activity, "1081");
        	closeDetailPanels();
			// Opens the grade page URL in the app's WebView screen, titled with the grade text.
			ActivityNavigator.openWebview(this, ApiUrls.GRADE_INTRODUCE_URL,
					getString(R.string.grade_introduce), "1");
			break;
	   case R.id.goods_up_down:
	      // 点击统计：商品上下架
	        com.umeng.analytics.MobclickAgent.onEvent(activity, "1086");
		    if (shelfIcon.isSelected()) {
				requestGoodsUpDown(LEVELGOODSUP);
			} else {
				requestGoodsUpDown(GOODSUP);
			}
	    break;
		}
	}
	/**
	 * flag is GOODSUP or LEVELGOODSUP; the reply echoes it as its tag.
	 */
	private void requestGoodsUpDown(String flag) {
		ApiRequests.setGoodsUpDown(LoginHelper.getShopCode(activity),
				goodsCode, flag, this, activity);
	}
	
	/**
	 * 获取商品分组
	 */
	private void requestGoodsGroups() {
		// The reply arrives under getShopGroup and opens the group dialog.
		ApiRequests.getGoodsGroups(LoginHelper.getShopCode(activity),
				this, activity);
	}
	
	/**
	 * 设置商品分组
	 */
	final void updateGoodsGroups(String groups, String goodsCode, List<String> groupName) {
		// This activity is the callback, so the reply comes back through onHttpRequestSuccess.
		ApiRequests.setGoodsGroups(groups, goodsCode, groupName, this, activity);
	}
	
	/**
	 * 分组选择对话框
	 */
	private void showGroupDialog(List<GroupEntity> list, List<GroupEntity> groupList) {
		// Both call sites pass the shop's full group list and the goods' own groups, and call only
		// when goods is not null.
		final GroupDialog dialog = new GroupDialog(activity, list, groupList);
		dialog.setConfirmListener(new GoodsDetailCancelClickListener(this, dialog));
		dialog.getDialog().setRightListener(new GoodsDetailGroupConfirmListener(this, dialog));
		dialog.getDialog().show();
	}
	
	/**
	 * 新建分组对话框
	 */
	final void showNewGroupDialog() {
		// The create listener gets this activity and the dialog.
		CenterEditDialog dialog = new CenterEditDialog(activity);
		dialog.setTitle(getString(R.string.new_group));
		dialog.setHint(getString(R.string.new_groupname));
		dialog.getDialog().setLeftListener(new GoodsDetailDialogCancelListener(this, dialog));
		dialog.getDialog().setRightListener(new GoodsDetailCreateGroupListener(this, dialog));
		dialog.getDialog().show();
	}
	
	@Override
		public void onResume() {
			super.onResume();
			// 页面统计
			com.umeng.analytics.MobclickAgent.onPageStart("101007");
			// The goods code itself is the event id, so each goods item is counted separately.
			com.umeng.analytics.MobclickAgent.onEvent(this, goodsCode, (String) null);
		}
		
		@Override
		public void onPause() {
			super.onPause();
			// 页面统计
			com.umeng.analytics.MobclickAgent.onPageEnd("101007");
			// Ends the page timing started in onResume.
			com.umeng.analytics.MobclickAgent.onPause(this);
		}

		@Override
		public void onShowError(boolean isError) {
			if (!"1".equals(goodsType)) {
				// While the web page shows an error, the bar for this goodsType is hidden, and it
				// shows again when the error clears.
				tabLayout.setVisibility(isError ? View.GONE : View.VISIBLE);
			} else {
				selfGoodsLayout.setVisibility(isError ? View.GONE : View.VISIBLE);
			}
		}
}
