/*
 * Shows the shop's total data: a header view of summary text fields, with login and no-data
 * panels, sits above a paged goods list. The login state decides the layout each time the view is
 * created. A logged-in shop loads page 1 through ShopTotalDataCallback, while a logged-out one
 * sees the login panel, whose button opens the login flow through LoginClickListener. The fragment
 * must be hosted by ShopDataActivity, because refreshLoginState casts its activity to that class
 * to show or hide the bottom tab bar.
 */
package com.dalsaza.umgg.ui.shop.shopdata;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalsaza.umgg.R;
import com.dalsaza.umgg.adapter.DataGoodsAdapter;
import com.dalsaza.umgg.bean.DataGoodsEntity;
import com.dalsaza.umgg.bean.requestentity.ShopDataRequestEntity;
import com.dalsaza.umgg.bean.responseentity.TotalDataEntity;
import com.dalsaza.umgg.ui.frame.CommonFragment;
import com.dalsaza.umgg.ui.login.LoginHelper;
import com.dalsaza.umgg.ui.view.paginationListView.PaginationListView;
import com.dalsaza.umgg.util.request.ApiUrls;
import com.dalsaza.umgg.util.request.HttpRequestManager;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 总数据的fragement
 * 
 */
public class ShopTotalDataFragement extends CommonFragment implements View.OnClickListener,
		AdapterView.OnItemClickListener, PaginationListView.PaginationListener {

	/**总数据列表 */
	PaginationListView listView;
	/**总数据adapter */
	DataGoodsAdapter goodsAdapter;
	/**总数据goodslist数据 */
	private List<DataGoodsEntity> goodsList;
	/**收入--元  和分 */
	TextView yuanText;
	private TextView fenText;
	/**昨日今日收入 */
	TextView todayInText;
	TextView yesterdayInText;
	/**最近浏览 */
	TextView monthVisitText;
	TextView yesterdayVisitText;
	TextView todayVisitText;
	/**总浏览栏 */
	private RelativeLayout visitLayout;
	/**未登录布局 */
	private View noLoginLayout;
	/**没数据的布局 */
	View noDataLayout;
	/**content布局 */
	private View containerLayout;

	private TextView loginButton;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragement_shop_data_total, null);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		listView = (PaginationListView) view.findViewById(R.id.lv_shop_data_total);

		listView.setOnPaginationListener(this);

		//数据头栏view
		View headView = View.inflate(getActivity(), R.layout.headview_shop_data, null);

		visitLayout = (RelativeLayout) headView.findViewById(R.id.rl_visit);

		visitLayout.setOnClickListener(this);

		yuanText = (TextView) headView.findViewById(R.id.tv_header_total_yuan);

		fenText = (TextView) headView.findViewById(R.id.tv_header_total_fen);

		yesterdayInText = (TextView) headView.findViewById(R.id.tv_header_yesday_in);

		todayInText = (TextView) headView.findViewById(R.id.tv_header_today_in);

		monthVisitText = (TextView) headView.findViewById(R.id.tv_header_moth_visit);

		todayVisitText = (TextView) headView.findViewById(R.id.tv_header_today_visit);

		yesterdayVisitText = (TextView) headView.findViewById(R.id.tv_header_yesay_visit);

		noLoginLayout = headView.findViewById(R.id.layout_nologin);

		loginButton = (TextView) noLoginLayout.findViewById(R.id.tv_shop_data_login);

		noDataLayout = headView.findViewById(R.id.layout_nodata);

		containerLayout = headView.findViewById(R.id.layout_container);

		listView.addHeader(headView);

		listView.setPullEnabled(true, false);

		//商品列表adapter
		goodsAdapter = new DataGoodsAdapter(getActivity());
		listView.setAdapter(goodsAdapter);

		//这里判断 是否登录，登录则请求，否则显示登录
		refreshLoginState();

		listView.setOnItemClickListener(this);
		// The listener receives this fragment so it can start login from whichever activity hosts
		// the fragment at click time.
		loginButton.setOnClickListener(new LoginClickListener(this));
	}

	/**
	 * 请求数据
	 * @param pageNo  第几页
	 */
	private void requestData(int pageNo) {
		//VO
		ShopDataRequestEntity request = new ShopDataRequestEntity();

		//传入shopcode
		request.setShopCode(LoginHelper.getShopCode(getActivity()));
		// Only the shop code and the page go into this request; unlike the sorted list, no sort
		// type or page size is set.
		request.setPageNo(String.valueOf(pageNo));

		// pageNo also tells the callback whether to replace or append the goods.
		ShopTotalDataCallback totalDataCallback = new ShopTotalDataCallback(this, pageNo);

		HttpRequestManager.getInstance().request(getActivity(), ApiUrls.getShopIntegrateData, request,
				TotalDataEntity.class, totalDataCallback, false);
	}

	/**
	 * 更新登录状态
	 */
	public void refreshLoginState() {
		//判断是否登录
		if (LoginHelper.isLoggedIn(getActivity())) {
			// Logged in: show the loading state, hide both panels, show the bottom tab bar and
			// load page 1. Because this runs on every view creation, a login completed elsewhere
			// takes effect once the view is rebuilt.
			listView.setLoading(true);
			noLoginLayout.setVisibility(View.GONE);
			noDataLayout.setVisibility(View.GONE);
			((ShopDataActivity) getActivity()).onItemSelected(View.VISIBLE);
			requestData(1);
		} else {
			// Logged out: the login panel is shown, the bottom tabs are hidden, list dividers drop
			// to zero height, and both pull gestures are turned off, so no request can start.
			noLoginLayout.setVisibility(View.VISIBLE);
			noDataLayout.setVisibility(View.GONE);
			((ShopDataActivity) getActivity()).onItemSelected(View.GONE);
			listView.getListView().setDividerHeight(0);
			listView.setPullEnabled(false, false);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}

	//下拉刷新		
	@Override
	public void onRefresh() {
		MobclickAgent.onEvent(getActivity(), "1405");
		// Refresh reloads page 1, which the callback receives as its page argument.
		requestData(1);
	}

	//加载更多
	@Override
	public void onLoadMore(int currentPage) {
		MobclickAgent.onEvent(getActivity(), "1406");
		// hasMore and pageIndex live on the adapter. With pageIndex 1 and hasMore true, page 2 is
		// requested; otherwise the list shows that nothing more remains.
		if (goodsAdapter.hasMore) {
			requestData(goodsAdapter.pageIndex + 1);
		} else {
			listView.showNoMore();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_visit:
			// The visit row only reports an analytics event.
			MobclickAgent.onEvent(getActivity(), "1404");
			break;

		default:
			break;
		}
	}

	public void initOthers() {
	}
}
