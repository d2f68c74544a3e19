/*
 * Shows one topic as a JavaScript-enabled web page, with a slide-up panel listing that topic's
 * goods page by page and a share dialog. initData reads the intent extras, loads the page URL into
 * the web view and, on Wi-Fi only, asks for the first goods page at once; otherwise the first page
 * is asked for when the bottom bar opens the panel. onSuccess and onLoadMore send page requests,
 * and onHttpRequestSuccess fills the adapter and updates the list's has-next flag. The share
 * dialog built in onCommonClick is stored in a field so the ShareView callbacks can dismiss it.
 */
package com.dalsaza.umgg.ui.stock.topic;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.webkit.WebSettings;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.dalsaza.umgg.R;
import com.dalsaza.umgg.adapter.GoodsAdapter;
import com.dalsaza.umgg.bean.GoodsArrayEntity;
import com.dalsaza.umgg.bean.HomePageShareEntity;
import com.dalsaza.umgg.bean.HttpContextEntity;
import com.dalsaza.umgg.bean.ShareEntity;
import com.dalsaza.umgg.bean.responseentity.GoodsListResponse;
import com.dalsaza.umgg.share.ShareView;
import com.dalsaza.umgg.share.shareentity.ShareType;
import com.dalsaza.umgg.ui.frame.BaseActivity;
import com.dalsaza.umgg.ui.frame.BaseWebView;
import com.dalsaza.umgg.ui.login.LoginHelper;
import com.dalsaza.umgg.ui.view.paginationListView.PaginationListView;
import com.dalsaza.umgg.ui.view.paginationListView.PullListView;
import com.dalsaza.umgg.util.ActivityNavigator;
import com.dalsaza.umgg.util.DialogUtil;
import com.dalsaza.umgg.util.NetworkUtil;
import com.dalsaza.umgg.util.PriceUtils;
import com.dalsaza.umgg.util.ToastUtil;
import com.dalsaza.umgg.util.request.ApiRequests;
import com.umeng.analytics.MobclickAgent;

import java.util.List;
import java.util.Objects;

public class TopicDetailActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, ShareView.onShareDialogBoundClickListener, PaginationListView.PaginationListener, PullListView.StateChangedCallback {

	/**
	 * Cases for onItemSelected: STATE_ERROR shows the no-network layout, and STATE_CONTENT shows
	 * the web view and bottom bar.
	 */
	private static final int STATE_ERROR = 1;
	private static final int STATE_CONTENT = 2;

	private BaseWebView webView;

	/**
	 * 栏目标识
	 */
	private String topicCode;
	/**
	 * 商品列表
	 */
	private GoodsAdapter goodsAdapter;
	private Activity activity;

	// 底部视图
	private LinearLayout bottomLayout;
	// 顶部视图
	private LinearLayout topLayout;
	// 分享
	private ShareView shareView;

	private AlertDialog dialog;
	private String imageUrl = "";
	private String topicName;
	private String shareUrl;
	private PaginationListView goodsList;
	/**
	 * Page number of the most recent goods request; it is reset to 1 on refresh and set from the
	 * list's index on load-more.
	 */
	int pageNo = 1;
	// 上滑布局
	private View goodsContainer;
	private View noNetLayout;
	private HomePageShareEntity shareEntity;

	@Override
	public void initViews() {
		setContentView(R.layout.activity_topic_detail);
		activity = this;

		webView = (BaseWebView) findViewById(R.id.bwv_commonwebview_wv);
		bottomLayout = (LinearLayout) findViewById(R.id.ll_detail_bottom);
		noNetLayout = findViewById(R.id.layout_nonet);

		goodsContainer = findViewById(R.id.topic_goods_list);
		// The top bar and the list are looked up inside goodsContainer, so they are shown and
		// hidden together with the sliding panel.
		topLayout = (LinearLayout) goodsContainer.findViewById(R.id.ll_detail_top);
		goodsList = (PaginationListView) goodsContainer.findViewById(R.id.lv_topic_pop);
		goodsList.setPullEnabled(true, true);
		goodsList.setShowEmptyView(true);
		goodsList.setEmptyRes(R.drawable.icon_group_nogoods, R.drawable.font_brand_nogoods);
	}

	@Override
	public void initListeners() {
		bottomLayout.setOnClickListener(this);
		topLayout.setOnClickListener(this);

		goodsList.setOnItemClickListener(this);
		goodsList.setOnPaginationListener(this);
		goodsList.getListView().setStateChangedCallBack(this);
		noNetLayout.setOnClickListener(this);
	}
	@Override
	public void initAfterData() {}

	@Override
	public void initExtras() {}

	@Override
	public void initData() {
		setRightIcon(R.drawable.icon_qr_share);
		imageUrl = getIntent().getStringExtra("TOPIC_IMGURL");
		topicName = getIntent().getStringExtra("TOPIC_NAME");
		shareUrl = getIntent().getStringExtra("URL");
		shareEntity = (HomePageShareEntity) getIntent().getSerializableExtra("SHARE_ENTITY");
		topicCode = getIntent().getStringExtra("TOPIC_CODE");
		setTitleText(topicName);
		initWebView();
		// Without Wi-Fi the goods request is deferred until the user opens the panel (see the
		// ll_detail_bottom case in onClick). With no network at all, only the error layout is
		// shown.
		if (NetworkUtil.isNetworkAvailable(activity)) {
			if (NetworkUtil.isWifi(activity)) {
				onSuccess();
			}
		} else {
			webView.setNetworkAvailable(false);
			onItemSelected(STATE_ERROR);
		}

	}

	@Override
	protected void onCommonClick(View v) {
		// Sharing needs a login; otherwise the login flow starts and no dialog opens.
		if (LoginHelper.isLoggedIn(activity)) {
			MobclickAgent.onEvent(activity, "1030");
			// The ShareView is created once and reused, but its data is rebuilt on each click. The
			// new dialog replaces the field that onBottomBtnClick and onItemOnClick dismiss.
			if (shareView == null) {
				initShareView();
			}
			shareView.setShareData(buildShareEntity(), "1");
			dialog = DialogUtil.showCenterDialog(activity, shareView);
		} else {
			LoginHelper.startLogin(activity);
		}
	}

	/**
	 * Each share field takes the server value from shareEntity when it is non-empty and otherwise
	 * falls back to the intent extras or the default string. shareEntity is dereferenced directly,
	 * so the SHARE_ENTITY extra must be present.
	 */
	private ShareEntity buildShareEntity() {
		ShareEntity entity = new ShareEntity();

		// 设置分享图片地址
		String shareImageUrl = shareEntity.getShareImgUrl();
		if (PriceUtils.isEmpty(shareImageUrl)) {
			entity.setImageUrl(imageUrl);
		} else {
			entity.setImageUrl(shareEntity.getShareImgUrl());
		}
		// 分享内容
		String shareText = shareEntity.getShareContent();
		if (PriceUtils.isEmpty(shareText)) {
			entity.setShareContent(getString(R.string.default_sharetopic));
		} else {
			entity.setShareContent(shareEntity.getShareContent());
		}
		// 设置分享链接
		if (PriceUtils.isEmpty(shareEntity.getShareUrl())) {
			entity.setShareTargetUrl(shareUrl);
		} else {
			entity.setShareTargetUrl(shareEntity.getShareUrl());
		}
		// 分享标题
		String shareTitle = shareEntity.getShareTitle();
		if (PriceUtils.isEmpty(shareTitle)) {
			entity.setShareTitle(topicName);
		} else {
			entity.setShareTitle(shareEntity.getShareTitle());
		}

		// 设置短信内容
		entity.setSmsContent(entity.getShareContent() + entity.getShareTargetUrl());
		// 设置复制内容
		entity.setCopyContent(entity.getShareContent() + entity.getShareTargetUrl());

		return entity;
	}

	private void initShareView() {
		shareView = new ShareView(activity);
		shareView.setDialogListener(this);
		shareView.setShareTopBottomAvailable(false);
		shareView.setSharePlatform(ShareType.WX, ShareType.WXCIRCLE, ShareType.QQ, ShareType.SINA, ShareType.QZONE, ShareType.LOCALSMS, ShareType.COPY);
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void initWebView() {
		webView.getSettings().setJavaScriptEnabled(true);
		// 不走缓存
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		// The bridge object is exposed to page scripts under the name "notify", which requires
		// JavaScript to be enabled above.
		webView.addJavascriptInterface(new TopicDetailJsBridge(this), "notify");
		webView.setShowLoading(true);

		TopicDetailWebViewClient webClient = new TopicDetailWebViewClient(this, Objects.requireNonNull(webView));
		webView.setWebViewClient(webClient);

		TopicDetailWebChromeClient webChromeClient = new TopicDetailWebChromeClient(this, Objects.requireNonNull(webView));
		webView.setWebChromeClient(webChromeClient);
		// The topic page is the same URL used as the share-link fallback in buildShareEntity.
		webView.loadUrl(shareUrl);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_detail_bottom:
			MobclickAgent.onEvent(activity, "1039");
			goodsContainer.setVisibility(View.VISIBLE);
			goodsContainer.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.dialog_enter_anim));
			if (!NetworkUtil.isWifi(activity)) {
				onSuccess();
			}
			break;
		// Once the network is back, the content views are restored and initData runs again, which
		// sets up the web view again, reloads the page and applies the Wi-Fi rule once more.
		case R.id.layout_nonet:
			if (NetworkUtil.isNetworkAvailable(activity)) {
				onItemSelected(STATE_CONTENT);
				initData();
			} else {
				ToastUtil.showToast(activity, getString(R.string.no_net));
			}
			break;
		case R.id.ll_detail_top:
			goodsContainer.setVisibility(View.GONE);
			goodsContainer.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.dialog_exit_anim));
			break;
		}
	}

	/**
	 * 获取商品列表
	 */
	public void requestGoodsList(String pageNum) {
		// Asks for pages of 10 goods for this topic and shop code; the result comes back through
		// onHttpRequestSuccess or onHttpRequestFailed on this activity.
		ApiRequests.getTopicGoodsList(topicCode, pageNum, "10", LoginHelper.getShopCode(activity), this, activity);
	}

	@Override
	public void onSuccess() {
		// Used for both the first load and pull-to-refresh: it always restarts at page 1, so the
		// success handler replaces the list instead of appending to it.
		pageNo = 1;
		requestGoodsList("" + pageNo);
	}

	@Override
	public void onLoadMore(int pageIndex) {
		// The list passes the index of the last page loaded; for example, pageIndex 2 asks for
		// page 3.
		pageNo = pageIndex + 1;
		requestGoodsList("" + pageNo);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		MobclickAgent.onEvent(activity, "1040");
		GoodsArrayEntity good = (GoodsArrayEntity) parent.getAdapter().getItem(position);
		ActivityNavigator.openGoodsDetail(activity, good.getGoodsCode(), good.getGoodsDetailUrl(), good.getGoodsName());
	}

	@Override
	public void onStateChanged() {
		// goodsAdapter stays null until the first page arrives, so list state changes before then
		// do nothing.
		if (goodsAdapter != null) {
			goodsAdapter.hideOpenedLayout();
		}
	}

	@Override
	public void onHttpRequestSuccess(String urlMethod, HttpContextEntity entity) {
		super.onHttpRequestSuccess(urlMethod, entity);
		// The page number is read back from the response tag as a decimal string. Page 1 creates
		// or replaces the list content, and any later page is appended, which needs a page-1
		// response to have created goodsAdapter first.
		if (entity.code == 1) {
			GoodsListResponse response = (GoodsListResponse) entity.getResponseVo();
			int pageNum = Integer.valueOf((String) response.getTag());
			List<GoodsArrayEntity> list = response.getGoods();
			if (pageNum == 1) {
				if (goodsList.getAdapter() == null) {
					goodsAdapter = new GoodsAdapter(this, list);
					goodsList.setAdapter(goodsAdapter);
				} else {
					goodsAdapter.replaceList(list);
				}
			} else {
				goodsAdapter.appendList(list);
			}
			// 更新分页信息
			goodsList.setHasNext(response.getHasNext());
		}
		// Runs for every success callback, including a code other than 1, so the list's loading
		// indicator is always cleared.
		goodsList.finishLoading();
	}

	@Override
	public void onHttpRequestFailed(String urlMethod, HttpContextEntity entity) {
		super.onHttpRequestFailed(urlMethod, entity);
		goodsList.finishLoading();
		// On failure the list shows an error view whose retry listener is given this activity.
		goodsList.showLoadError(new TopicDetailRetryClickListener(this));
	}

	@Override
	public void onHttpRequestComplete(boolean isSuccess, String urlMethod, HttpContextEntity entity) {
		super.onHttpRequestComplete(isSuccess, urlMethod, entity);

	}

	/**
	 * 网络改变
	 */
	private void onItemSelected(int position) {
		switch (position) {
		case STATE_ERROR:
			webView.setVisibility(View.GONE);
			bottomLayout.setVisibility(View.GONE);
			noNetLayout.setVisibility(View.VISIBLE);
			break;
		case STATE_CONTENT:
			noNetLayout.setVisibility(View.GONE);
			webView.setVisibility(View.VISIBLE);
			bottomLayout.setVisibility(View.VISIBLE);
			break;
		}
	}

	@Override
	public void onTittleClick(String tittle) {

	}

	@Override
	public void onBottomBtnClick() {
		MobclickAgent.onEvent(activity, "1038");
		dialog.dismiss();
	}

	@Override
	public void onItemOnClick(String index) {
		// The index must be a numeric string or parsing throws. Values 1 to 7 each log their own
		// event, and any other value only dismisses the dialog.
		switch (Integer.valueOf(index)) {
		case 1:
			MobclickAgent.onEvent(activity, "1031");
			break;
		case 2:
			MobclickAgent.onEvent(activity, "1032");
			break;
		case 3:
			MobclickAgent.onEvent(activity, "1033");
			break;
		case 4:
			MobclickAgent.onEvent(activity, "1034");
			break;
		case 5:
			MobclickAgent.onEvent(activity, "1035");
			break;
		case 6:
			MobclickAgent.onEvent(activity, "1036");
			break;
		case 7:
			MobclickAgent.onEvent(activity, "1037");
			break;
		}
		dialog.dismiss();
	}

	@Override
	public void onResume() {
		super.onResume();

		MobclickAgent.onPageStart("1059");
		// The topic code itself is logged as the event id on each resume.
		MobclickAgent.onEvent(TopicDetailActivity.this, topicCode, (String) null);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("1059");
		MobclickAgent.onPause(TopicDetailActivity.this);
	}

	@Override
	protected void onDestroy() {
		// The web view is destroyed before super.onDestroy.
		if (webView != null) {
			webView.destroy();
		}
		super.onDestroy();
	}
}
