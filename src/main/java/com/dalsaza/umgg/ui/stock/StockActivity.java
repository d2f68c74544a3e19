/*
 * Builds a scrolling purchase home page inside a fragment: a banner with tab indicators, a brand
 * list, a topic list and a goods grid, under a search bar whose background fades with scrolling.
 * initViews inflates and finds the views, initListeners wires clicks, and initAfterData posts
 * refresh and load runnables. The banner and home-list requests report back through
 * onHttpRequestSuccess, which dispatches by URL and fills or hides each section. The brand, topic
 * and goods fields keep the last good response, so a failed reload can still decide which sections
 * stay visible. onResume reloads both requests when the cached home list has expired and the
 * network is up.
 */
package com.dalsaza.umgg.ui.stock;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalsaza.umgg.R;
import com.dalsaza.umgg.adapter.GoodsListAdapter;
import com.dalsaza.umgg.bean.BannerEntity;
import com.dalsaza.umgg.bean.BrandArrayEntity;
import com.dalsaza.umgg.bean.BrandEntity;
import com.dalsaza.umgg.bean.GoodsArrayEntity;
import com.dalsaza.umgg.bean.HomeGoodsEntity;
import com.dalsaza.umgg.bean.HttpContextEntity;
import com.dalsaza.umgg.bean.TopicArrayEntity;
import com.dalsaza.umgg.bean.TopicEntity;
import com.dalsaza.umgg.bean.responseentity.BannerResponseEntity;
import com.dalsaza.umgg.bean.responseentity.HomeListResponseEntity;
import com.dalsaza.umgg.callback.ApiCallback;
import com.dalsaza.umgg.ui.frame.BaseActivity;
import com.dalsaza.umgg.ui.frame.BaseFragment;
import com.dalsaza.umgg.ui.login.LoginHelper;
import com.dalsaza.umgg.ui.stock.brand.BrandActivity;
import com.dalsaza.umgg.ui.stock.brand.BrandListRecommendActivity;
import com.dalsaza.umgg.ui.stock.goods.NewProductActivity;
import com.dalsaza.umgg.ui.stock.goods.RebateActivity;
import com.dalsaza.umgg.ui.stock.optimization.OptimizationShareActivity;
import com.dalsaza.umgg.ui.stock.search.SearchPageActivity;
import com.dalsaza.umgg.ui.stock.topic.TopicListActivity;
import com.dalsaza.umgg.ui.view.RefreshLinearLayout;
import com.dalsaza.umgg.ui.view.banner.AutoBanner;
import com.dalsaza.umgg.ui.view.banner.ViewPagerTab;
import com.dalsaza.umgg.ui.view.scrollview.ActionBarFadingHelper;
import com.dalsaza.umgg.ui.view.scrollview.ObservableScrollView;
import com.dalsaza.umgg.ui.view.scrollview.ScrollEventListener;
import com.dalsaza.umgg.util.ActivityNavigator;
import com.dalsaza.umgg.util.AppUtils;
import com.dalsaza.umgg.util.NetworkUtil;
import com.dalsaza.umgg.util.PriceUtils;
import com.dalsaza.umgg.util.ScreenUtil;
import com.dalsaza.umgg.util.cache.CacheManager;
import com.dalsaza.umgg.util.request.ApiRequests;
import com.dalsaza.umgg.util.request.ApiUrls;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 通货页
 */

public class StockActivity extends BaseFragment
		implements View.OnClickListener, AdapterView.OnItemClickListener, ApiCallback,
		RefreshLinearLayout.PullListener, ScrollEventListener {

	/**
	 * Last brand, topic and goods blocks from a home-list response; onHttpRequestFailed reads them
	 * to decide which sections to show.
	 */
	TopicEntity topic;
	BrandEntity brand;
	HomeGoodsEntity goods;
	
	RefreshLinearLayout refreshLayout;
	
	/**
	 * Each adapter is created on the first tag-1 home-list response and then reused; the integer
	 * given at construction differs per section.
	 */
	private GoodsListAdapter<BrandArrayEntity> brandAdapter;
	private GoodsListAdapter<TopicArrayEntity> topicAdapter;
	private GoodsListAdapter<GoodsArrayEntity> goodsAdapter;
	private Activity activity;
	private ListView brandList;
	private ListView topicList;
	private GridView goodsGrid;
	private Intent intent;
	/**
	 * Page number sent with each home-list request; the page size is fixed at 10.
	 */
	private int page = 1;
	private AutoBanner banner;
	private TextView brandMoreText;
	private TextView topicMoreText;
	private ObservableScrollView scrollView;

	private RelativeLayout searchView;
	private LinearLayout searchBar;

	private RelativeLayout brandTitle;
	private RelativeLayout topicTitle;
	private RelativeLayout goodsTitle;

	private LinearLayout contentLayout;

	// Action Bar Helper
	private ActionBarFadingHelper stickyHelper;
	private ViewPagerTab tabs;

	// 新品上架
	private TextView productText;
	// 特价返利
	private TextView rebateText;
	// 品牌
	private TextView brandText;
	// 优选分享
	private TextView shareText;

	@Override
	public void initViews() {
		inflateContent(R.layout.activity_stock);
		activity = getActivity();
		// When the fragment has no activity, none of the views below are looked up and these
		// fields stay null.
		if (null != activity) {
			refreshLayout = (RefreshLinearLayout) findViewInRoot(R.id.refresh_view);
			refreshLayout.setmRefreshListener(this);
			refreshLayout.setEnablePullTorefresh(true);
			refreshLayout.setPullListener(this);

			scrollView = (ObservableScrollView) findViewInRoot(R.id.sv_home_scroll);
			scrollView.smoothScrollTo(0, 0);
			((BaseActivity) getActivity()).hideTitleLine();

			searchView = (RelativeLayout) findViewInRoot(R.id.search_view);

			searchBar = (LinearLayout) findViewInRoot(R.id.search_bar);
			// 204 of 255 gives the search bar background 80 percent opacity, so the content behind
			// it shows through.
			searchBar.getBackground().setAlpha(204);

			// The content layout is inflated without being attached and then added as the scroll
			// view's child, so the banner and lists scroll together.
			contentLayout = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.layout_content, scrollView,
					false);
			scrollView.addView(contentLayout);

			// The search view's background fades over a scroll distance equal to the search view's
			// own height.
			stickyHelper = (ActionBarFadingHelper) new ActionBarFadingHelper()
					.setActionBarBackground(searchView.getBackground());
			stickyHelper.attachToLayout(getActivity(), searchView);
			stickyHelper.setFadeEnabled(true);
			stickyHelper.setFadeDistance(searchView.getLayoutParams().height);
			stickyHelper.attachScrollView(scrollView);
			// The fragment itself receives scroll events; onEvent handles them.
			scrollView.setOnScrollingCallback(this);

			banner = (AutoBanner) contentLayout.findViewById(R.id.auto_banner);
			tabs = (ViewPagerTab) contentLayout.findViewById(R.id.viewpager_tab);
			// Starts with an empty banner and zero tab pages; real banners are bound when the
			// banner request succeeds.
			banner.populate(new ArrayList<BannerEntity>());
			// Height is half the screen width, e.g. 540 px on a 1080 px wide display, giving a 2:1
			// banner.
			banner.getViewPager().getLayoutParams().height = (int) (ScreenUtil.getDisplayMetrics(activity).widthPixels * 0.5);
			tabs.setSelectColor(activity.getResources().getColor(R.color.color_selected));
			tabs.bind(banner, new ArrayList<BannerEntity>().size());

			productText = (TextView) contentLayout.findViewById(R.id.tv_home_product);
			rebateText = (TextView) contentLayout.findViewById(R.id.tv_home_rebate);
			brandText = (TextView) contentLayout.findViewById(R.id.tv_home_brand);
			shareText = (TextView) contentLayout.findViewById(R.id.tv_home_share);

			brandList = (ListView) contentLayout.findViewById(R.id.lv_home_brand);
			topicList = (ListView) contentLayout.findViewById(R.id.lv_home_topic);
			goodsGrid = (GridView) contentLayout.findViewById(R.id.gv_home_goods);

			brandTitle = (RelativeLayout) contentLayout.findViewById(R.id.brand_title);
			topicTitle = (RelativeLayout) contentLayout.findViewById(R.id.topic_title);
			goodsTitle = (RelativeLayout) contentLayout.findViewById(R.id.goods_title);

			brandMoreText = (TextView) contentLayout.findViewById(R.id.tv_brand_more);
			topicMoreText = (TextView) contentLayout.findViewById(R.id.tv_topic_more);
		}
	}

	//初始化监听器
	@Override
	public void initListeners() {
		productText.setOnClickListener(this);
		rebateText.setOnClickListener(this);
		brandText.setOnClickListener(this);
		shareText.setOnClickListener(this);

		brandMoreText.setOnClickListener(this);
		topicMoreText.setOnClickListener(this);

		brandList.setOnItemClickListener(this);
		topicList.setOnItemClickListener(this);
		goodsGrid.setOnItemClickListener(this);

		searchBar.setOnClickListener(this);
	}

	//组装数据
	@Override
	public void initAfterData() {
		
		// Posting defers both runnables until the current message finishes, after the views above
		// exist, and they run in the order they were posted.
		new Handler().post(new StockRefreshRunnable(this));
		new Handler().post(new StockLoadRunnable(this));
		
	}

	public void requestBanner(boolean cache) {
		ApiRequests.getBannerList(this, activity, cache);
	}

	public void requestHomeList(boolean cache) {
		// The page is sent as a string and the size is fixed at "10"; the cache flag is passed
		// through unchanged.
		ApiRequests.getHomeList(activity, this, LoginHelper.getShopCode(activity), page + "", "10", cache);
	}

	@Override
	public void onHttpRequestSuccess(String url, HttpContextEntity ent) {
		super.onHttpRequestSuccess(url, ent);
		if (ApiUrls.getBanner.equals(url)) {
			// Only code 1 is read as banner data; other codes change nothing in this branch.
			if (ent.code == 1) {
				List<BannerEntity> bannerList = ((BannerResponseEntity) ent.getResponseVo()).getBanner();
				if (!PriceUtils.isEmpty(bannerList)) {
					banner.populate(bannerList);
					tabs.setSelectColor(activity.getResources().getColor(R.color.color_selected));
					tabs.bind(banner, bannerList.size());
				}
				// Scrolls back to the top and ends the refresh header even when the banner list
				// came back empty.
				scrollView.scrollTo(0, 0);
				refreshLayout.finishHeaderRefresh();
			}
		} else if (ApiUrls.getHomeList.equals(url)) {

			if (ent.code == 1) {
				HomeListResponseEntity responseVo = (HomeListResponseEntity) ent.getResponseVo();
				String tag = (String) responseVo.getTag();
				// A tag of 1 rebuilds all three sections; any other tag only appends goods to the
				// existing grid, e.g. tag 2 adds the new items after those already shown.
				if (Integer.valueOf(tag) == 1) {
					brand = responseVo.getBrand();
					if (!PriceUtils.isEmpty(brand) && !PriceUtils.isEmpty(brand.getBrandArray())) {
						// The adapter is created once and reused, so later refreshes only swap its
						// list.
						if (brandAdapter == null) {
							brandAdapter = new GoodsListAdapter<BrandArrayEntity>(activity, 0,
									brand.getBrandArray());
							brandList.setAdapter(brandAdapter);

						} else {
							brandAdapter.replaceList(brand.getBrandArray());
						}
						// Done after the adapter update, so the sizing sees the new rows.
						AppUtils.setListViewHeight(brandList);
						
						brandTitle.setVisibility(View.VISIBLE);
						brandList.setVisibility(View.VISIBLE);
						
					} else {
						brandList.setVisibility(View.GONE);
						brandTitle.setVisibility(View.GONE);
					}
					
					topic = responseVo.getTopic();
					if (!PriceUtils.isEmpty(topic) && !PriceUtils.isEmpty(topic.getTopicArray())) {
						if (topicAdapter == null) {
							topicAdapter = new GoodsListAdapter<TopicArrayEntity>(activity, 1,
									topic.getTopicArray());
							topicList.setAdapter(topicAdapter);
						} else {
							topicAdapter.replaceList(topic.getTopicArray());
						}
						AppUtils.setListViewHeight(topicList);
						
						topicList.setVisibility(View.VISIBLE);
						topicTitle.setVisibility(View.VISIBLE);
					} else {
						topicList.setVisibility(View.GONE);
						topicTitle.setVisibility(View.GONE);
					}
					
					goods = responseVo.getGoods();
					// The grid's own visibility is never toggled here; only its title is shown or
					// hidden.
					if (!PriceUtils.isEmpty(goods) && !PriceUtils.isEmpty(goods.getGoodsArray())) {
						if (goodsAdapter == null) {
							goodsAdapter = new GoodsListAdapter<GoodsArrayEntity>(activity, 2,
									goods.getGoodsArray());
							goodsGrid.setAdapter(goodsAdapter);
						} else {
							goodsAdapter.replaceList(goods.getGoodsArray());
						}
						goodsTitle.setVisibility(View.VISIBLE);
					} else {
						goodsTitle.setVisibility(View.GONE);
					}
				} else {
					// Appends only when a goods block is present; its array is passed on without a
					// further check.
					goods = responseVo.getGoods();
					if (!PriceUtils.isEmpty(goods)) {
						goodsAdapter.appendList(goods.getGoodsArray());
					}
				}
				// Brings back the search view that onPullDown hid, with the appear animation, only
				// if it is still hidden.
				if (searchView.getVisibility() == View.GONE) {
					searchView.setVisibility(View.VISIBLE);
					searchView.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.alpha_anim_appear));
				}
			} 

		}
	}

	@Override
	public void onHttpRequestFailed(String url, HttpContextEntity ent) {
		super.onHttpRequestFailed(url, ent);
		if (ApiUrls.getHomeList.equals(url)) {
			// On failure each section is shown or hidden from the last successful data, so an
			// earlier load keeps the page populated.
			if (PriceUtils.isEmpty(brand)) {
				brandTitle.setVisibility(View.GONE);
				brandList.setVisibility(View.GONE);
			} else {
				brandTitle.setVisibility(View.VISIBLE);
				brandList.setVisibility(View.VISIBLE);
			}
			
			if (PriceUtils.isEmpty(topic)) {
				topicTitle.setVisibility(View.GONE);
				topicList.setVisibility(View.GONE);
			} else {
				topicList.setVisibility(View.VISIBLE);
				topicTitle.setVisibility(View.VISIBLE);
			}
			
			if (PriceUtils.isEmpty(goods)) {
				goodsTitle.setVisibility(View.GONE);
			} else {
				goodsTitle.setVisibility(View.VISIBLE);
			}
			
		}

		// This runs for every failed URL, not only the home list, so a failing banner request
		// still ends the refresh header.
		refreshLayout.finishHeaderRefresh();
		if (searchView.getVisibility() == View.GONE) {
			searchView.setVisibility(View.VISIBLE);
			searchView.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.alpha_anim_appear));
		}
	}
	
	/**
	 * 网络请求结束后回调
	 */
	@Override
	public void onHttpRequestComplete(boolean success, String url, HttpContextEntity ent) {
		// Ends the header and restores the search view before the base class handles completion.
		refreshLayout.finishHeaderRefresh();
		if (searchView.getVisibility() == View.GONE) {
			searchView.setVisibility(View.VISIBLE);
			searchView.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.alpha_anim_appear));
		}
		super.onHttpRequestComplete(success, url, ent);
	}

	public void onPullUp() {

	}

	public void onPullCancel() {

	}

	@Override
	protected boolean shouldInterceptClick(View v) {

		return true;
	}

	@Override
	public void onClick(View v) {

		// Each case logs an analytics event through MobclickAgent and then opens one screen; a
		// view id with no case does nothing.
		switch (v.getId()) {
		case R.id.search_bar:
			MobclickAgent.onEvent(activity, "1004");
			intent = new Intent(getActivity(), SearchPageActivity.class);
			startActivity(intent);
			break;
		case R.id.tv_brand_more:
			MobclickAgent.onEvent(activity, "1011");
			intent = new Intent(getActivity(), BrandListRecommendActivity.class);
			startActivity(intent);
			break;
		case R.id.tv_topic_more:
			MobclickAgent.onEvent(activity, "1015");
			intent = new Intent(getActivity(), TopicListActivity.class);
			startActivity(intent);
			break;
			
		//首页入口
		case R.id.tv_home_product:
			MobclickAgent.onEvent(activity, "1007");
			intent = new Intent(getActivity(), NewProductActivity.class);
			startActivity(intent);
			break;
		case R.id.tv_home_rebate:
			MobclickAgent.onEvent(activity, "1008");
			intent = new Intent(getActivity(), RebateActivity.class);
			startActivity(intent);
			break;
		case R.id.tv_home_brand:
			MobclickAgent.onEvent(activity, "1009");
			intent = new Intent(getActivity(), BrandActivity.class);
			startActivity(intent);
			break;
		case R.id.tv_home_share:
			MobclickAgent.onEvent(activity, "1010");
			intent = new Intent(getActivity(), OptimizationShareActivity.class);
			startActivity(intent);
			break;
		}

	}

	/**
	 * 列表监听事件
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The goods footer is hidden on any item click, before the switch picks the source list by
		// its id.
		if (goodsAdapter != null) {
			goodsAdapter.hideFooter();
		}
		switch (parent.getId()) {
		case R.id.gv_home_goods:
			MobclickAgent.onEvent(activity, "1017");
			// The item is taken from the clicked view's own adapter, so the position indexes the
			// list that was tapped.
			GoodsArrayEntity good = (GoodsArrayEntity) parent.getAdapter().getItem(position);
			ActivityNavigator.openGoodsDetail(activity, good.getGoodsCode(), good.getGoodsDetailUrl(),
					good.getGoodsName());
			break;
		case R.id.lv_home_brand:
			MobclickAgent.onEvent(activity, "1012");
			BrandArrayEntity brand = (BrandArrayEntity) parent.getAdapter().getItem(position);
			ActivityNavigator.openBrandDetail(activity, brand.getBrandCode(), brand.getBrandName());
			break;
		case R.id.lv_home_topic:
			MobclickAgent.onEvent(activity, "1016");
			TopicArrayEntity topic = (TopicArrayEntity) parent.getAdapter().getItem(position);
			ActivityNavigator.openTopicDetail(activity, topic.getTopicDetailUrl(), topic.getTopicCode(),
					topic.getTopicName(), topic.getShare(), topic.getImgUrl());
			break;
		default:
			break;
		}

	}

	@Override
	public void onPullDown() {
		// Hides the search view while pulling; onReleaseToRefresh and the request callbacks bring
		// it back.
		searchView.setVisibility(View.GONE);
		searchView.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.alpha_anim_disappear));
	}

	@Override
	public void onReleaseToRefresh() {
		if (searchView.getVisibility() == View.GONE) {
			searchView.setVisibility(View.VISIBLE);
			searchView.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.alpha_anim_appear));
		}
	}

	@Override
	public void onEvent() {
		// Scroll events hide the goods footer; nothing happens before the goods adapter exists.
		if (goodsAdapter != null) {
			goodsAdapter.hideFooter();
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("101003");
		// Reloads only when the saved time of the cached home list is past the configured expiry,
		// which defaults to "300", and the network is reachable.
		if (PriceUtils.isExpired(
				CacheManager.getInstance(3, activity).getSaveTime(ApiUrls.getHomeList),
				ScreenUtil.getValue("purchaseExpiredTime", "300", activity))
				&& NetworkUtil.isNetworkAvailable(activity)) {
			onSuccess();
		}
	}
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("101003");
	}

	@Override
	public void onSuccess() {
		// Both requests skip the cache: the home list is sent first, then the banner.
		requestHomeList(false);
		requestBanner(false);

	}

	@Override
	public void onFailure() {

	}
}
