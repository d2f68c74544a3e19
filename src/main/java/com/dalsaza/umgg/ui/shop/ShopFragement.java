/*
 * Shop management home screen: it lays out the shop header and tiles, requests the shop's info for
 * the logged-in shop code, and fills counters and badges from the reply. On each resume it checks
 * login state and shows or hides the detail panels. When logged in and online, it asks for fresh
 * data. Clicks log an analytics event and then open a screen or prompt for login. The two share
 * entries set shareKind, build one ShareView lazily, and show it in a dialog. A platform pick in
 * that view lands in onItemOnClick, which fills share content from shopInfo according to
 * shareKind.
 */
package com.dalsaza.umgg.ui.shop;

import android.app.AlertDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalsaza.umgg.R;
import com.dalsaza.umgg.bean.HttpContextEntity;
import com.dalsaza.umgg.bean.ShareEntity;
import com.dalsaza.umgg.bean.responseentity.ShopInfoEntity;
import com.dalsaza.umgg.share.ShareView;
import com.dalsaza.umgg.share.shareentity.ShareType;
import com.dalsaza.umgg.ui.frame.BaseFragment;
import com.dalsaza.umgg.ui.login.LoginHelper;
import com.dalsaza.umgg.ui.setting.SettingActivity;
import com.dalsaza.umgg.ui.shop.goods.GoodsAddActivity;
import com.dalsaza.umgg.ui.shop.goods.GoodsManageActivity;
import com.dalsaza.umgg.ui.shop.information.ShopInforActivity;
import com.dalsaza.umgg.ui.shop.information.ShopSeeActivity;
import com.dalsaza.umgg.ui.shop.money.MoneyManagerActivity;
import com.dalsaza.umgg.ui.shop.msg.MessageActivty;
import com.dalsaza.umgg.ui.shop.order.OrderListActivity;
import com.dalsaza.umgg.ui.shop.shopdata.ShopDataActivity;
import com.dalsaza.umgg.util.DialogUtil;
import com.dalsaza.umgg.util.NetworkUtil;
import com.dalsaza.umgg.util.PriceUtils;
import com.dalsaza.umgg.util.request.ApiRequests;
import com.dalsaza.umgg.util.request.ApiUrls;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

/**
 * Acts both as the click listener for its own tiles and as the listener for the share view's
 * dialog callbacks.
 */
public class ShopFragement extends BaseFragment implements View.OnClickListener,
		ShareView.onShareDialogBoundClickListener {

	private LinearLayout shopSeeLayout, shopShareLayout, goodsManageLayout,
			shopDataLayout, communeLayout, orderManageLayout;
	private LinearLayout addProductLayout, myMoneyLayout;
	/**
	 * Detail panels under each tile; updateLoginState shows them when logged in and hides them
	 * when logged out.
	 */
	private LinearLayout goodsManageInfoLayout, shopDataInfoLayout,
			communeInfoLayout, orderManageInfoLayout,myMoneyInfoLayout;
	/**
	 * Holds the latest successful shop info reply, or null until one arrives or if a reply carried
	 * no body. The share clicks do nothing while it is null, and it is passed as an extra to the
	 * info screens.
	 */
	ShopInfoEntity shopInfo;
	private TextView shopNameView;
	private ImageView shopAvatarView;
	private TextView upGoodsView, downGoodsView, visitsView, withdrawalsView,cashView;
	private TextView newOrderView, returnOrderView, leftPictureView, rightPictureView,
			rightActionView, titleView2, selfAddGoodsView, inviteOpenShopView;
	private View photoLayout;

	/**
	 * Replaced on every share click and dismissed by onItemOnClick, so that callback closes
	 * whichever dialog was shown last.
	 */
	private AlertDialog shareDialog;
	/**
	 * Built once by onSuccess on the first share click, then reused for both share kinds.
	 */
	private ShareView shareView;
	/**
	 * Set true when a resume finds the user logged out. The next logged-in, online resume passes
	 * it as needsRefresh and clears it.
	 */
	private boolean needsReload;
	/**
	 * "0" means sharing the own shop and "1" means inviting others to open a shop. It is set just
	 * before the dialog opens and read when a platform is picked.
	 */
	private String shareKind = "";
	/**
	 * Falls back to the default avatar for a missing or failed shop image, and caches loaded
	 * images in memory and on disk.
	 */
	DisplayImageOptions imageOptions = new DisplayImageOptions.Builder()
			.showImageForEmptyUri(R.drawable.icon_default_avatar)
			.showImageOnFail(R.drawable.icon_default_avatar).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
			.build();

	@Override
	public void initViews() {
		// Must run before the findView lookups below, which search the inflated layout.
		setContentLayout(R.layout.activity_shop);
		shopNameView = (TextView) findView(R.id.tv_shop_name);
		shopAvatarView = (ImageView) findView(R.id.imv_shop_avatar);
		shopSeeLayout = (LinearLayout) findView(R.id.layout_shop_see);
		shopShareLayout = (LinearLayout) findView(R.id.layout_shop_share);
		goodsManageLayout = (LinearLayout) findView(R.id.layout_goods_manage);
		shopDataLayout = (LinearLayout) findView(R.id.layout_shop_data);
		communeLayout = (LinearLayout) findView(R.id.layout_commune);
		orderManageLayout = (LinearLayout) findView(R.id.layout_order_manage);
		upGoodsView = (TextView) findView(R.id.tv_goods_up);
		downGoodsView = (TextView) findView(R.id.tv_goods_down);
		visitsView = (TextView) findView(R.id.tv_shop_data);
		withdrawalsView = (TextView) findView(R.id.tv_commune);
		newOrderView = (TextView) findView(R.id.tv_order_manage_new);
		returnOrderView = (TextView) findView(R.id.tv_order_manage_old);
		leftPictureView = (TextView) findView(R.id.base_left_picure);
		titleView2 = (TextView) findView(R.id.base_title_picure);
		cashView = (TextView) findView(R.id.tv_cash);
		rightPictureView = (TextView) findView(R.id.pop_right_picure);
		rightActionView = (TextView) findView(R.id.base_right_picure);
		rightActionView.setVisibility(View.GONE);
		photoLayout = findView(R.id.latyout_photo);
		goodsManageInfoLayout = (LinearLayout) findView(R.id.layout_goods_manage_info);
		shopDataInfoLayout = (LinearLayout) findView(R.id.layout_shop_data_info);
		communeInfoLayout = (LinearLayout) findView(R.id.layout_commune_info);
		orderManageInfoLayout = (LinearLayout) findView(R.id.layout_order_manage_info);
		addProductLayout = (LinearLayout) findView(R.id.layout_shop_addProduct);
		myMoneyLayout = (LinearLayout) findView(R.id.layout_mymoney);
		selfAddGoodsView = (TextView) findView(R.id.self_add_goods_show);
		myMoneyInfoLayout = (LinearLayout) findView(R.id.layout_mymoney_info);
		inviteOpenShopView = (TextView) findView(R.id.tv_invite_openshop);
	}

	@Override
	public void initListeners() {
		photoLayout.setOnClickListener(this);
		shopShareLayout.setOnClickListener(this);
		shopSeeLayout.setOnClickListener(this);
		goodsManageLayout.setOnClickListener(this);
		shopDataLayout.setOnClickListener(this);
		communeLayout.setOnClickListener(this);
		orderManageLayout.setOnClickListener(this);
		rightActionView.setOnClickListener(this);
		leftPictureView.setOnClickListener(this);
		addProductLayout.setOnClickListener(this);
		myMoneyLayout.setOnClickListener(this);
		inviteOpenShopView.setOnClickListener(this);
	}

	@Override
	public void initAfterData() {
		// The first load after setup asks for a refresh; later loads come from onResume.
		requestShopInfo(true);
	}

	private void requestShopInfo(boolean needsRefresh) {

		// Passing this as the callback routes the reply into onHttpRequestSuccess, where the
		// request tag identifies it.
		ApiRequests.getShopInfo(LoginHelper.getShopCode(getActivity()), this,
				getActivity(), needsRefresh);
	}

	@Override
	public void initData() {
		leftPictureView.setVisibility(View.VISIBLE);
		leftPictureView.setText(R.string.shop_setting);
		titleView2.setText(R.string.shop_manager);

	}

	/**
	 * The parameter is a boxed Boolean unboxed in the test, so a null would throw; callers here
	 * only pass literals.
	 */
	private void updateLoginState(Boolean isLoggedIn) {
		if (isLoggedIn) {// 已登录
			goodsManageInfoLayout.setVisibility(View.VISIBLE);
			shopDataInfoLayout.setVisibility(View.VISIBLE);
			communeInfoLayout.setVisibility(View.VISIBLE);
			orderManageInfoLayout.setVisibility(View.VISIBLE);
			selfAddGoodsView.setVisibility(View.VISIBLE);
			myMoneyInfoLayout.setVisibility(View.VISIBLE);
		} else {// 未登录状态
			// Resets the avatar and name that a previous logged-in load may have filled.
			shopAvatarView.setImageResource(R.drawable.icon_default_avatar);
			selfAddGoodsView.setVisibility(View.GONE);
			goodsManageInfoLayout.setVisibility(View.GONE);
			shopDataInfoLayout.setVisibility(View.GONE);
			communeInfoLayout.setVisibility(View.GONE);
			orderManageInfoLayout.setVisibility(View.GONE);
			shopNameView.setText(getString(R.string.unlogin));
			myMoneyInfoLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {

		// One Intent is shared by all cases; each case sets its own target class.
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.latyout_photo://店铺头像

			MobclickAgent.onEvent(getActivity(), "1201");

			intent.setClass(getActivity(), ShopInforActivity.class);
			// shopInfo may still be null here if no reply has arrived, so the extra can be null.
			intent.putExtra("key_shop_infor", shopInfo);
			if (LoginHelper.isLoggedIn(getActivity())) {
				startActivity(intent);
			} else {
				LoginHelper.startLogin(getActivity());
			}

			break;
		case R.id.layout_shop_share:

			// Set before the dialog opens so that onItemOnClick builds own-shop content.
			shareKind = "0";
			MobclickAgent.onEvent(getActivity(), "1203");

			if (LoginHelper.isLoggedIn(getActivity())) {
				// With no shop info loaded yet, the click does nothing, not even a prompt.
				if (shopInfo != null) {
					if (shareView == null) {
						// The return value is ignored; the call assigns the shareView field
						// itself.
						onSuccess();
					}
					shareDialog = DialogUtil.showViewDialog(getActivity(), shareView);
				}
			} else {
				LoginHelper.startLogin(getActivity());
			}

			break;
		case R.id.layout_shop_see:

			MobclickAgent.onEvent(getActivity(), "1202");
			intent.setClass(getActivity(), ShopSeeActivity.class);
			if (LoginHelper.isLoggedIn(getActivity())) {
				intent.putExtra("key_shop_infor", shopInfo);
				startActivity(intent);
			} else {
				LoginHelper.startLogin(getActivity());
			}

			break;
		case R.id.layout_goods_manage: // 商品管理

			MobclickAgent.onEvent(getActivity(), "1204");

			intent.setClass(getActivity(), GoodsManageActivity.class);

			if (LoginHelper.isLoggedIn(getActivity())) {
				startActivity(intent);
			} else {
				LoginHelper.startLogin(getActivity());
			}

			break;

		case R.id.layout_shop_data:// 店铺数据

			// Shop data opens without a login check, unlike most tiles.
			MobclickAgent.onEvent(getActivity(), "1206");

			intent.setClass(getActivity(), ShopDataActivity.class);
			startActivity(intent);

			break;

		case R.id.layout_shop_addProduct:// 添加商品
			MobclickAgent.onEvent(getActivity(), "1505");
			if (LoginHelper.isLoggedIn(getActivity())) {

				intent.setClass(getActivity(), GoodsAddActivity.class);
				startActivity(intent);
			} else {
				LoginHelper.startLogin(getActivity());
			}

			break;
		case R.id.layout_mymoney:// 我的钱包
			MobclickAgent.onEvent(getActivity(), "1506");
			intent.setClass(getActivity(), MoneyManagerActivity.class);
			if (LoginHelper.isLoggedIn(getActivity())) {
				startActivity(intent);
			} else {
				LoginHelper.startLogin(getActivity());
			}

			break;

		case R.id.layout_order_manage:// 订单管理

			MobclickAgent.onEvent(getActivity(), "1205");

			intent.setClass(getActivity(), OrderListActivity.class);
			if (LoginHelper.isLoggedIn(getActivity())) {
				startActivity(intent);
			} else {
				LoginHelper.startLogin(getActivity());
			}

			break;

		case R.id.layout_commune:// 社区管理

			MobclickAgent.onEvent(getActivity(), "1207");

			if (LoginHelper.isLoggedIn(getActivity())) {
				// Community opens the user center through LoginHelper rather than an activity of
				// this package.
				LoginHelper.openUserCenter(getActivity());
			} else {
				LoginHelper.startLogin(getActivity());
			}

			break;
		case R.id.tv_invite_openshop: // 邀请开店
			// Marks the dialog for invite content; otherwise it takes the same path as the
			// own-shop share.
			shareKind = "1";
			if (LoginHelper.isLoggedIn(getActivity())) {
				if (shopInfo != null) {
					if (shareView == null) {
						onSuccess();
					}
					shareDialog = DialogUtil.showViewDialog(getActivity(), shareView);
				}
			} else {
				LoginHelper.startLogin(getActivity());
			}

			break;
		case R.id.base_left_picure:

			MobclickAgent.onEvent(getActivity(), "1199");

			intent.setClass(getActivity(), SettingActivity.class);
			startActivity(intent);

			break;
		case R.id.base_right_picure:// 消息中心

			MobclickAgent.onEvent(getActivity(), "1200");

			intent.setClass(getActivity(), MessageActivty.class);

			if (LoginHelper.isLoggedIn(getActivity())) {
				getActivity().startActivity(intent);
			} else {
				LoginHelper.startLogin(getActivity());
			}
			// The unread badge is hidden on every tap, whether or not the user is logged in.
			rightPictureView.setVisibility(View.GONE);
			break;
		}
	}

	/**
	 * Creates the share view with its top and bottom areas disabled and this fragment as its
	 * dialog listener. It offers seven targets, from WeChat to copying the link.
	 */
	private ShareView onSuccess() {
		shareView = new ShareView(getActivity());
		shareView.setShareTopBottomAvailable(false);
		shareView.setDialogListener(this);
		
		shareView.setSharePlatform(ShareType.WX, ShareType.WXCIRCLE,
				ShareType.QQ, ShareType.SINA, ShareType.QZONE,
				ShareType.LOCALSMS, ShareType.COPY);

		return shareView;
	}

	/**
	 * Fills the header and counters from a reply, substituting "0" for missing counts.
	 */
	private void applyShopInfo(ShopInfoEntity infoEntity) {
		// 未读消息

		if (!"0".equals(infoEntity.getUnreadMsg())
				&& infoEntity.getUnreadMsg() != null) {
			// The badge is shown only for a non-null value other than "0". Nothing here hides it
			// again; only the message tap does.
			rightPictureView.setVisibility(View.VISIBLE);
			rightPictureView.setText(infoEntity.getUnreadMsg());
		}
		shopNameView.setText(infoEntity.getShopName());
		ImageLoader.getInstance().displayImage(infoEntity.getShopImgUrl(),
				shopAvatarView, imageOptions);
		if (infoEntity.getUpGoodsNum() != null) {
			// Counts must be integer strings, or parseInt throws. Goods and visit counts are
			// capped for display, so "1500" shows "999" and "42" shows "42".
			if (Integer.parseInt(infoEntity.getUpGoodsNum()) > 999) {
				upGoodsView.setText("999");
			} else {
				upGoodsView.setText(infoEntity.getUpGoodsNum());
			}
		} else {
			upGoodsView.setText("0");
		}
		if (infoEntity.getDownGoodsNum() != null) {
			if (Integer.parseInt(infoEntity.getDownGoodsNum()) > 999) {
				downGoodsView.setText("999");
			} else {
				downGoodsView.setText(infoEntity.getDownGoodsNum());
			}
		} else {
			downGoodsView.setText("0");
		}
		if (infoEntity.getVisits() != null) {
			if (Integer.parseInt(infoEntity.getVisits()) > 999) {
				visitsView.setText("999");
			} else {
				visitsView.setText(infoEntity.getVisits());
			}
		} else {
			visitsView.setText("0");
		}
		Log.d("data", "infoEntity.getNeworder()=" + infoEntity.getNeworder());
		if (infoEntity.getNeworder() != null) {
			// Order counts use a lower cap, so "150" shows "99".
			if (Integer.parseInt(infoEntity.getNeworder()) > 99) {
				newOrderView.setText("99");
			} else {
				newOrderView.setText(infoEntity.getNeworder());
			}
		} else {
			newOrderView.setText("0");
		}
		if (infoEntity.getReturnOrder() != null) {
			if (Integer.parseInt(infoEntity.getReturnOrder()) > 99) {
				returnOrderView.setText("99");
			} else {
				returnOrderView.setText(infoEntity.getReturnOrder());
			}
		} else {
			returnOrderView.setText("0");
		}
		// Withdrawals are shown as received, with no parsing or cap.
		if (infoEntity.getWithdrawals() != null) {
			withdrawalsView.setText(infoEntity.getWithdrawals());
		} else {
			withdrawalsView.setText("0");
		}
		// Null or empty income shows "0.00"; any other value goes through PriceUtils.formatPrice.
		if(!TextUtils.isEmpty(infoEntity.getIncome())){
			cashView.setText(PriceUtils.formatPrice(infoEntity.getIncome()));
		}
		else{
			cashView.setText("0.00");
		}
		
	}

	@Override
	public void onHttpRequestSuccess(String requestTag,
			HttpContextEntity entity) {
		super.onHttpRequestSuccess(requestTag, entity);
		// Only code 1 counts as success, and the tag check ignores replies to other requests.
		if ((1 == entity.code)) {
			if (ApiUrls.getShopInfo.equals(requestTag)) {
				// A reply without a body sets shopInfo to null, which disables sharing until a
				// later reply, while the views keep their old values.
				shopInfo = (ShopInfoEntity) entity.getResponseVo();
				if (shopInfo != null) {
					applyShopInfo(shopInfo);
				}

			}
		}
	}

	@Override
	public void onHttpRequestFailed(String requestTag,
			HttpContextEntity entity) {
		super.onHttpRequestFailed(requestTag, entity);
	}

	@Override
	public void onHttpRequestComplete(boolean success, String requestTag,
			HttpContextEntity entity) {
		super.onHttpRequestComplete(success, requestTag, entity);
	}

	@Override
	public void initExtras() {
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("1023");
		MobclickAgent.onResume(getActivity());

		// Login is checked on every resume because login or logout can happen in other screens.
		if (LoginHelper.isLoggedIn(getActivity())) {
			updateLoginState(true);
			if (NetworkUtil.isNetworkAvailable(getActivity())) {
				// For example, after resuming logged out (needsReload becomes true) and then
				// resuming logged in, this requests with needsRefresh true and resets the flag.
				// When offline, no request is made and the flag is kept.
				requestShopInfo(needsReload);
				needsReload = false;
			}
		} else {
			updateLoginState(false);
			// Forces the next logged-in load to refresh rather than reuse earlier data.
			needsReload = true;
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("1023");
		MobclickAgent.onPause(getActivity());
	}

	@Override
	public void onTittleClick(String tittle) {

	}

	@Override
	public void onBottomBtnClick() {

	}

	@Override
	public void onItemOnClick(String type) {
		// The picked platform type is not used here; content depends only on shareKind and
		// shopInfo. shopInfo was non-null when the dialog opened.
		ShareEntity shareEntity = new ShareEntity();
		if ("1".equals(shareKind)) {// 邀请开店
			// Invite content uses the app icon and fixed strings, with the friend-share URL
			// appended to the SMS and copy text.
			shareEntity.setImageID(R.drawable.ic_launcher);
			shareEntity.setShareTitle(getString(R.string.openshop_title));
			shareEntity.setShareContent(getString(R.string.openshop_content));
			shareEntity.setShareTargetUrl(shopInfo.getShareFriendURL());
			shareEntity.setSmsContent(getString(R.string.openshop_sms)
					+ shopInfo.getShareFriendURL());
			shareEntity.setCopyContent(getString(R.string.openshop_sms)
					+ shopInfo.getShareFriendURL());
		} else {// 自己分享
			shareEntity.setShareTargetUrl(shopInfo.getShopUrl());
			shareEntity.setSmsContent(shopInfo.getShopName()
					+ shopInfo.getShopUrl());
			shareEntity.setCopyContent(shopInfo.getShopName()
					+ shopInfo.getShopUrl());
			shareEntity.setShareTitle(shopInfo.getShopName());

			// An empty introduction falls back to a default share text.
			if (PriceUtils.isEmpty(shopInfo.getShopIntroduction())) {
				shareEntity.setShareContent(getString(R.string.default_shareshop));
			} else {
				shareEntity.setShareContent(shopInfo.getShopIntroduction());
			}

			// Without a shop image, the default avatar resource is shared instead of a URL.
			if (PriceUtils.isEmpty(shopInfo.getShopImgUrl())) {
				shareEntity.setImageID(R.drawable.icon_default_avatar);
			} else {
				shareEntity.setImageUrl(shopInfo.getShopImgUrl());
			}
		}
		// Hands the content to the share view, then closes the dialog stored at the last share
		// click.
		shareView.setShareData(shareEntity, "1");
		shareDialog.dismiss();
	}

}
