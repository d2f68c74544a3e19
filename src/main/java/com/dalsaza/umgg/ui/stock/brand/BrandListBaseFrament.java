/*
 * Base class for the brand-list tabs inside BrandActivity. It inflates a paged list with pull and
 * load-more enabled, backed by a BrandListAdapter. It sends brand-list requests built from a type
 * code, the host activity's input text and a page number. Subclasses choose the type in loadPage.
 * refresh and pull-to-refresh go to page 1, and load-more goes to the adapter's pageIndex + 1
 * while hasMore holds.
 */
package com.dalsaza.umgg.ui.stock.brand;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaza.umgg.R;
import com.dalsaza.umgg.adapter.BrandListAdapter;
import com.dalsaza.umgg.bean.requestentity.BrandListRequest;
import com.dalsaza.umgg.bean.responseentity.BrandRecommendResponseListEntity;
import com.dalsaza.umgg.ui.frame.CommonFragment;
import com.dalsaza.umgg.ui.view.paginationListView.PaginationListView;
import com.dalsaza.umgg.util.request.ApiUrls;
import com.dalsaza.umgg.util.request.HttpRequestManager;

public abstract class BrandListBaseFrament extends CommonFragment implements PaginationListView.OnPaginationListener {
	/**
	 * These type codes are sent as the request's type string.
	 */
	protected static final String TYPE_NEW = "1";
	protected static final String TYPE_POPULARITY = "2";
	protected static final String TYPE_REBATE = "3";
	protected PaginationListView listView;
	BrandListAdapter adapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_brand_list_new, null);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initViews(view);
	}

	void initViews(View view) {

		setupListView(view);
		initListeners();
	}

	private void setupListView(View view) {
		listView = (PaginationListView) view.findViewById(R.id.lv_brand_list);

		listView.setPullEnabled(true, true);
		listView.setLoadMoreEnabled(true);
		listView.setOnPaginationListener(this);
		listView.setNoNetClickListener(new BrandListRetryClickListener(this));
		adapter = new BrandListAdapter(context);
		listView.setAdapter(adapter);
		// Loading is shown during setup, but the first request is left to the subclass.
		listView.showLoading(true);
	}

	public void loadData(String type, int page) {
		// The host must be a BrandActivity, or the cast throws ClassCastException.
		requestList(type, ((BrandActivity) getActivity()).getInputText(), page);
	}

	private void requestList(final String type, final String keyword, final int page) {
		BrandListRequest entity = buildRequest(type, keyword, page);

		// The callback receives the page it is answering.
		BrandListRequestCallback listener = new BrandListRequestCallback(this, page);
		HttpRequestManager.getInstance().request(getActivity(), ApiUrls.getBrandList, entity, BrandRecommendResponseListEntity.class, listener,
				true);
	}

	private BrandListRequest buildRequest(final String type, final String keyword, final int page) {
		BrandListRequest entity = new BrandListRequest();
		entity.setKeyword(keyword);
		entity.setType(type);

		// For example, page 2 is sent as "2", with the page size fixed at "10".
		entity.setPageNo(new StringBuilder(String.valueOf(page)).toString());
		entity.setPageSize("10");
		return entity;
	}

	@Override
	public void initData() {
	}

	public abstract void loadPage(final int page);

	@Override
	public void initListeners() {
		listView.setOnItemClickListener(new BrandListItemClickListener(this));
	}

	@Override
	public void onRefresh() {
		loadPage(1);
		com.umeng.analytics.MobclickAgent.onEvent(context, "1197");
	}

	@Override
	public void onLoadMore(int retryCount) {
		// When there are no more pages, no request is sent and the list shows its no-more state.
		if (adapter.hasMore) {
			loadPage(adapter.pageIndex + 1);
			com.umeng.analytics.MobclickAgent.onEvent(context, "1198");
		} else {
			listView.showNoMore();
		}
	}

	/**
	 * Clears the current rows and shows loading before asking the subclass for page 1.
	 */
	public void refresh() {
		listView.showLoading(true);
		if (adapter != null) {
			adapter.clearList();
		}
		loadPage(1);
	}
}
