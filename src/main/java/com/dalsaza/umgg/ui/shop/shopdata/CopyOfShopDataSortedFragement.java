/*
 * Shows a paged goods list requested through ApiRequests with a fixed data type "12" and a page
 * size of "10". Each successful response refills or extends the adapter. Pull-to-refresh and
 * load-more come from PaginationListView, while sort changes arrive as Handler messages whose what
 * is 1 or 2. The pageNo field carries the chosen sort, not a page number.
 */
package com.dalsaza.umgg.ui.shop.shopdata;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.dalsaza.umgg.R;
import com.dalsaza.umgg.adapter.DataGoodsAdapter;
import com.dalsaza.umgg.bean.DataGoodsEntity;
import com.dalsaza.umgg.bean.HttpContextEntity;
import com.dalsaza.umgg.bean.responseentity.TotalDataEntity;
import com.dalsaza.umgg.ui.frame.BaseFragment;
import com.dalsaza.umgg.ui.view.paginationListView.PaginationListView;
import com.dalsaza.umgg.util.request.ApiRequests;

import java.util.ArrayList;
import java.util.List;

/** 数据的单次销售fragment */
public class CopyOfShopDataSortedFragement extends BaseFragment implements Handler.Callback,
		PaginationListView.PaginationListener {

	/**总数据列表 */
	private PaginationListView listView;
	/**总数据adapter */
	private DataGoodsAdapter goodsAdapter;
	/**总数据goodslist数据 */
	private List<DataGoodsEntity> goodsList;
	/**
	 * Current sort, sent as the second request argument: 1 or 2, the same values as the message
	 * codes in handleMessage.
	 */
	private int pageNo = 1;

	/**
	 * Bound to the looper of the thread that constructs the fragment. This fragment is its
	 * callback, so messages sent to it reach handleMessage.
	 */
	private Handler mainHandler = new Handler(this);

	@Override
	public void initViews() {
		inflateContent(R.layout.fragement_shop_data_total);
		listView = (PaginationListView) findViewInRoot(R.id.lv_shop_data_total);
		listView.setOnPaginationListener(this);
	}

	@Override
	public void initListeners() {
	}

	@Override
	public void initData() {
		goodsList = new ArrayList<DataGoodsEntity>();
		goodsAdapter = new DataGoodsAdapter(getActivity());
		listView.setAdapter(goodsAdapter);
	}

	public void initOthers() {

	}

	@Override
	public void onHttpRequestSuccess(String requestTag, HttpContextEntity httpContext) {
		super.onHttpRequestSuccess(requestTag, httpContext);
		// Any code other than 1 stops here and leaves the list, the more-flag and the refresh
		// indicator as they are.
		if (httpContext.code != 1) {
			com.umeng.socialize.facebook.controller.a.a.a(getActivity(), httpContext.getResponseVo().getResultMessage());
		} else {
			TotalDataEntity entity = (TotalDataEntity) httpContext.getResponseVo();
			//刷新 goodsadapter
			if ("1".equals(entity.getTag())) {
				goodsAdapter.replaceList(entity.getGoods());
			} else {
				goodsAdapter.appendList(entity.getGoods());
			}

			//是否有更多
			listView.setHasMore(entity.getHasNext());
			listView.stopRefresh();
		}
	}

	@Override
	public void onRefresh() {
		requestGoods("12", pageNo + "", "1", "10");
	}

	@Override
	public void onLoadMore(int currentPage) {
		// Asks for the page after currentPage with the current sort; for example, currentPage 2
		// requests page "3".
		requestGoods("12", pageNo + "", ((currentPage + 1) + ""), "10");
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			// Only a change of sort does any work: the list is emptied, load-more is turned off
			// with "0", and page 1 is fetched again with the new sort. Choosing the sort that is
			// already active does nothing.
			if (pageNo != 1) {
				pageNo = 1;
				goodsList.clear();
				goodsAdapter.notifyDataSetChanged();
				listView.setHasMore("0");
				requestGoods("12", pageNo + "", "1", "10");
			}

			break;
		case 2:
			if (pageNo != 2) {
				pageNo = 2;
				listView.setHasMore("0");
				goodsList.clear();
				goodsAdapter.notifyDataSetChanged();
				requestGoods("12", pageNo + "", "1", "10");
			}
			break;

		default:
			break;
		}
		// Returning false leaves the message unconsumed, so the Handler's own handleMessage also
		// runs.
		return false;
	}

	@Override
	public void initAfterData() {
		// The first load always uses sort "1" and page "1".
		requestGoods("12", "1", "1", "10");
	}

	/**
	 * 请求数据
	 */
	private void requestGoods(String dataType, String sortType, String page, String pageSize) {
		ApiRequests.getShopDataByType(dataType, sortType, page, pageSize, this, getActivity());
		// Runs right after the request is queued, so the loading, empty and error states are
		// cleared while the response is pending.
		listView.setLoading(false);
		listView.setEmptyVisible(false);
		listView.setErrorVisible(false);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		boolean isShopDataActivity = activity instanceof ShopDataActivity;
	}
}
