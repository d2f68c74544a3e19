/*
 * Shows a single brand: a header with the goods count, average rebate and on-sale count, above a
 * paged grid of goods. The brand code and name come from intent extras. Pages are fetched through
 * HttpRequestManager, and each request gets a BrandDetailRequestCallback that carries its page
 * number. Page 1 is requested on open, on pull-to-refresh and on reload. onLoadMore asks for the
 * adapter's pageIndex + 1 while adapter.hasMore is true.
 */
package com.dalsaza.umgg.ui.stock.brand;

import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dalsaza.umgg.R;
import com.dalsaza.umgg.adapter.GoodsAdapter;
import com.dalsaza.umgg.bean.requestentity.BrandDetailRequest;
import com.dalsaza.umgg.bean.responseentity.BrandDetailResponse;
import com.dalsaza.umgg.listener.OnRefreshListener;
import com.dalsaza.umgg.ui.frame.BaseActivity;
import com.dalsaza.umgg.ui.login.LoginHelper;
import com.dalsaza.umgg.ui.view.GridViewWithHeaderAndFooter;
import com.dalsaza.umgg.ui.view.RefreshLinearLayout;
import com.dalsaza.umgg.ui.view.footer.LoadMoreFooter;
import com.dalsaza.umgg.util.request.ApiUrls;
import com.dalsaza.umgg.util.request.HttpRequestManager;

public class BrandDetailActivity extends BaseActivity implements View.OnClickListener, OnRefreshListener {
	public static final String BRAND_CODE_KEY = "brand_code";
	public static final String BRAND_NAME_KEY = "brand_name";

	private String brandCode;

	private GridViewWithHeaderAndFooter gridView;
	TextView storyView;
	private TextView goodsCountView, rebateView, salingCountView;
	String brandName;
	SimpleDraweeView logoView;

	GoodsAdapter adapter;
	private int page = 0;
	LoadMoreFooter footerView;
	RefreshLinearLayout refreshLayout;
	Handler handler = new Handler();

	@Override
	public void initViews() {
		setContentView(R.layout.activity_brand_detail);

		// A non-empty brand-name extra becomes the title. A missing or empty one falls back to the
		// generic brand-detail string.
		if (getIntent().getStringExtra(BRAND_NAME_KEY) != null
				&& !"".equals(getIntent().getStringExtra(BRAND_NAME_KEY))) {
			brandName = getIntent().getStringExtra(BRAND_NAME_KEY);
			setTitleText(brandName);
		} else {
			setTitleText(super.getString(R.string.brand_brand_detail));
		}
		setLeftText("");

		brandCode = getIntent().getStringExtra(BRAND_CODE_KEY);

		// initList must run before initHeader, because initHeader uses the grid and adapter to add
		// the header, attach the adapter and fire the first request.
		initList();
		super.initNoDataViews();
		initHeader();
	}

	private void initList() {
		refreshLayout = (RefreshLinearLayout) findViewById(R.id.pull_refresh_view);
		refreshLayout.setmRefreshListener(this);
		refreshLayout.setEnablePullTorefresh(true);

		gridView = (GridViewWithHeaderAndFooter) findViewById(R.id.gv_doods);
		footerView = new LoadMoreFooter(this);
		gridView.addFooterView(footerView);
		// The footer stays hidden until a load-more starts.
		footerView.setVisibility(View.GONE);

		adapter = new GoodsAdapter(this);
		adapter.setLayoutType(3);
		adapter.setListener(this);
	}

	private void initHeader() {
		View headerView = View.inflate(this, R.layout.item_brand_detail_index, null);
		goodsCountView = (TextView) headerView.findViewById(R.id.tv_brand_detail_goods_count);
		logoView = (SimpleDraweeView) headerView.findViewById(R.id.iv_brand_detail_logo);
		storyView = (TextView) headerView.findViewById(R.id.tv_brand_detail_brand_story);
		rebateView = (TextView) headerView.findViewById(R.id.tv_brand_detail_avg_rebate);
		salingCountView = (TextView) headerView.findViewById(R.id.tv_brand_detail_saling_count);

		gridView.addHeaderView(headerView);
		// The adapter also serves as the grid's scroll listener.
		gridView.setOnScrollListener(adapter);
		gridView.setAdapter(adapter);

		// The first page is requested right away, with the loading view shown.
		showLoading(true);
		requestPage(1);
	}

	/**
	 * Sizes the text with relative spans. For the rebate, "12.5" keeps "12" at full size and
	 * shrinks ".5" to 0.64; text with no dot is set unchanged. For the sale count, the leading
	 * digits stay full size and the rest shrinks; "35 sold" gives count 2.
	 */
	final void bindHeader(String goodsCount, String avgRebate, String saleCount) {
		goodsCountView.setText(goodsCount);

		// 整数部分正常大小，小数部分缩小显示
		Spannable wordtoSpan = new SpannableString(avgRebate);
		int dotPosition = avgRebate.indexOf(".");
		if (-1 == dotPosition) {
			rebateView.setText(avgRebate);
		} else {
			wordtoSpan.setSpan(new RelativeSizeSpan(1f), 0, dotPosition, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			wordtoSpan.setSpan(new RelativeSizeSpan(0.64f), dotPosition, avgRebate.length(),
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			rebateView.setText(wordtoSpan);
		}

		// 开头的数字正常大小，其后的文字缩小显示
		int count;
		// The loop stops at the first non-digit. For all-digit text, count ends at the string
		// length and the smaller span is empty.
		for (count = 0; count < saleCount.length(); count++) {
			if (!Character.isDigit(saleCount.charAt(count))) {
				break;
			}
		}
		Spannable wordtoSpan2 = new SpannableString(saleCount);
		wordtoSpan2.setSpan(new RelativeSizeSpan(1f), 0, count, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		wordtoSpan2.setSpan(new RelativeSizeSpan(0.64f), count, saleCount.length(),
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		salingCountView.setText(wordtoSpan2);
	}

	@Override
	public void onClick(View view) {

	}

	@Override
	public void initListeners() {
		storyView.setOnClickListener(new BrandDetailStoryClickListener(this));

		gridView.setOnItemClickListener(new BrandDetailItemClickListener(this));
	}

	@Override
	public void initExtras() {

	}

	@Override
	public void initAfterData() {

	}

	@Override
	public void initData() {

	}

	/**
	 * The callback is built with the page number it is answering.
	 */
	public void requestPage(final int page) {
		BrandDetailRequest entity = buildRequest(page);

		BrandDetailRequestCallback listener = new BrandDetailRequestCallback(this, page);
		HttpRequestManager.getInstance().request(this, ApiUrls.getBrandDetail, entity, BrandDetailResponse.class, listener,
				true);
	}

	private BrandDetailRequest buildRequest(final int page) {
		BrandDetailRequest entity = new BrandDetailRequest();
		entity.setBrandCode(brandCode);
		entity.setShopCode(LoginHelper.getShopCode(this));

		// Page numbers are sent as strings, so 3 becomes "3", with a fixed page size of "10".
		entity.setPageNo(new StringBuilder(String.valueOf(page)).toString());
		entity.setPageSize("10");
		return entity;
	}

	@Override
	public void onLoadMore() {
		// hasMore comes from the adapter. When it is false, no request is sent and only the footer
		// status changes.
		if (adapter.hasMore) {
			loadNextPage();
			com.umeng.analytics.MobclickAgent.onEvent(getBaseContext(), "1050");
		} else {
			footerView.setStatus(4);
		}
	}

	private void loadNextPage() {

		// The next page is one past the adapter's pageIndex. The footer status is set after the
		// request has been queued.
		requestPage(adapter.pageIndex + 1);
		footerView.setStatus(1);
	}

	@Override
	public void onRefresh() {
		// Pull-to-refresh reloads page 1 without showing the full loading view, unlike onReload.
		requestPage(1);
		com.umeng.analytics.MobclickAgent.onEvent(getBaseContext(), "1049");
	}

	@Override
	public void onReload() {
		super.onReload();
		showLoading(true);
		requestPage(1);
	}

	/**
	 * The page start here pairs with the page end in onPause.
	 */
	@Override
	public void onResume() {
		super.onResume();
		com.umeng.analytics.MobclickAgent.onPageStart("101011");
		com.umeng.analytics.MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		com.umeng.analytics.MobclickAgent.onPageEnd("101011");
		com.umeng.analytics.MobclickAgent.onPause(this);
	}

}
