/*
 * Shows the shop's sales goods as a paged list sorted by time ("1") or by visits ("2"). Each
 * request is built from the logged-in shop code, the sort type, a page size of "10" and the page
 * number. SortedDataCallback fills the adapter when the response returns, replacing the list on
 * page 1 and appending to it otherwise. The activity reuses this instance, so sortType survives
 * view rebuilds and the last sort chosen is the one that loads when the view comes back.
 */
package com.dalsaza.umgg.ui.shop.shopdata;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
 * 真实信息的fragement
 * 
 */
public class ShopDataSortedFragement extends CommonFragment implements PaginationListView.PaginationListener {

	/**总数据列表 */
	PaginationListView listView;
	/**总数据adapter */
	DataGoodsAdapter goodsAdapter;
	/**总数据goodslist数据 */
	private List<DataGoodsEntity> goodsList;
	private int pageNo = 1;

	private static final String TYPE_TIME = "1";
	
	private static final String TYPE_VISIT = "2";
	private String sortType = TYPE_TIME;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragement_shop_data_total, null);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		//初始化所有视图
		listView = (PaginationListView) view.findViewById(R.id.lv_shop_data_total);

		listView.setOnPaginationListener(this);
		listView.setPullEnabled(true, true);
		
		
		goodsAdapter = new DataGoodsAdapter(getActivity());
		listView.setAdapter(goodsAdapter);

		// Each time the view is created, page 1 is loaded with the sort held in sortType.
		requestData(sortType,1);
		
		listView.setLoading(true);
	}

	/**
	 * 请求数据
	 * @param type 1时间2浏览
	 * @param pageNo 第几页
	 */
	public void  requestData(String type,int pageNo){
		//构造请求数据
		ShopDataRequestEntity request = buildRequest(type, pageNo);
		
		//传一个后端接口需要的page，以做分页
		SortedDataCallback sortedDataCallback = new SortedDataCallback(this, pageNo);

		HttpRequestManager.getInstance().request(getActivity(), ApiUrls.getShopSaleData, request,
				TotalDataEntity.class, sortedDataCallback, false);
	}

	/**
	 * 构造请求数据
	 * @param type  1时间  2浏览
	 * @param pageNo  第几页
	 */
	private ShopDataRequestEntity buildRequest(String type, int pageNo) {
		ShopDataRequestEntity request = new ShopDataRequestEntity();
		request.setShopCode(LoginHelper.getShopCode(getActivity()));
		request.setType(type);
		request.setPageSize("10");
		request.setPageNo(String.valueOf(pageNo));
		return request;
	}

	//排序  刷新     下拉刷新
	@Override
	public void onRefresh() {
		
		// Refresh always goes back to page 1, and the analytics event differs by sort type.
		if(TYPE_TIME.equals(sortType))
			MobclickAgent.onEvent(getActivity(), "1408");
		else
			MobclickAgent.onEvent(getActivity(), "1414");
		
		requestData(sortType,1);
	}

	//载入更多
	@Override
	public void onLoadMore(int currentPage) {
		if(TYPE_VISIT.equals(sortType)){
			MobclickAgent.onEvent(getActivity(), "1409");
		}else{
			MobclickAgent.onEvent(getActivity(), "1415");
		}
		
		// SortedDataCallback sets hasMore from the response's hasNext. The next page is one past
		// the adapter's pageIndex, so pageIndex 2 requests page 3; currentPage is not used.
		if (goodsAdapter.hasMore) {
			requestData(sortType,goodsAdapter.pageIndex + 1);
		} else {
			listView.showNoMore();
		}
	}

	/**显示时间排序 */
	public void showTimeSort() {
		// Before the fragment is attached there is nothing to reload and the call does nothing.
		// Once attached, the sort switches and page 1 is fetched again.
		if(getActivity()!=null){
			sortType = TYPE_TIME;
			listView.setLoading(true);
			onRefresh();
		}
	}
	
	/**显示访问排序 */
	public void showVisitSort() {
		if(getActivity()!=null){
			sortType = TYPE_VISIT;
			listView.setLoading(true);
			onRefresh();
		}
	}
}
