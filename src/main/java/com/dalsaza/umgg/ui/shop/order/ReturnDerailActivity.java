/*
 * Shows the refund and return entries of one return order, ten per page, whose code arrives as the
 * "returnOrderCode" intent extra. initAfterData requests page 1 when online, loadPage requests
 * later pages, and onSuccess logs the code and reloads page 1. onHttpRequestSuccess reads the page
 * number from the response tag to replace or append adapter rows; failures and non-1 codes show
 * the server message.
 */
package com.dalsaza.umgg.ui.shop.order;

import android.util.Log;

import com.dalsaza.umgg.R;
import com.dalsaza.umgg.adapter.RefundsReturnAdapter;
import com.dalsaza.umgg.bean.HttpContextEntity;
import com.dalsaza.umgg.bean.RefundsReturnOrder;
import com.dalsaza.umgg.bean.responseentity.OrderReturnResponseEntity;
import com.dalsaza.umgg.ui.frame.BaseActivity;
import com.dalsaza.umgg.ui.login.LoginHelper;
import com.dalsaza.umgg.ui.view.paginationListView.PaginationListView;
import com.dalsaza.umgg.util.NetworkUtil;
import com.dalsaza.umgg.util.ToastUtil;
import com.dalsaza.umgg.util.request.ApiRequests;
import com.dalsaza.umgg.util.request.ApiUrls;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 退货详情
 */
public class ReturnDerailActivity extends BaseActivity implements PaginationListView.PaginationListener{
	private PaginationListView listView;
	private RefundsReturnAdapter refundAdapter;

	private String returnOrderCode;

	@Override
	public void initViews() {
		setContentView(R.layout.activity_returndetail);
		setLeftIcon(R.drawable.icon_base_return);
		setTitle(R.string.order_retundetail);
		listView = (PaginationListView) findViewById(R.id.plv_returndetail);
		// Null when the extra is missing; it is still sent as is with every list request.
		returnOrderCode = getIntent().getStringExtra("returnOrderCode");

		listView.setEmptyImages(R.drawable.icon_service_noapplication, R.drawable.font_service_noapplication);//服务图片退货详情
	}

	@Override
	public void initListeners() {
		listView.setOnPaginationListener(this);
		listView.setNoNetClickListener(new ReturnDerailClickListener(this));
	}

	@Override
	public void initAfterData() {
		if (NetworkUtil.isNetworkAvailable(this)) {
			listView.showLoading(true);
			listView.showNoNetView(true);
			String shopIds = LoginHelper.getShopCode(getApplicationContext());

			// Requests page "1" with ten rows for this return order and the logged-in shop's code.
			ApiRequests.getOrderReturnList(returnOrderCode, "1", "10", shopIds,this, this);
		} else {
			listView.showLoading(false);
			listView.showNoNetView(true);
			ToastUtil.showToast(getApplicationContext(),getString(R.string.string_global_message_server_error));
		}
	}


	@Override
	public void initExtras() {
		
	}

	@Override
	public void initData() {
		listView.setDividerHeight(0);
	}

	@Override
	public void onHttpRequestSuccess(String methodName, HttpContextEntity httpContextEntity) {
		super.onHttpRequestSuccess(methodName, httpContextEntity);
		if (ApiUrls.getOrderReturn.equals(methodName)) {
			if (httpContextEntity.code == 1) {
				listView.showNoNetView(false);
				listView.showLoading(false);

				OrderReturnResponseEntity response = (OrderReturnResponseEntity) httpContextEntity.getResponseVo();  
				// The tag carries the current page as a String, for example "2" after loadPage(1).
				int mPageIndex = Integer.valueOf((String) response.getTag());
				List<RefundsReturnOrder> refunds = response.getRefundsReturnOrderMessageInfoList();
				// Page 1 creates the adapter on first use or swaps its rows; later pages append,
				// so the adapter must already exist.
				if (mPageIndex == 1) {
					if (refundAdapter == null) {
						refundAdapter = new RefundsReturnAdapter(this, refunds);
						listView.setAdapter(refundAdapter);
					} else {
						refundAdapter.setData(refunds);
					}
				} else {
					refundAdapter.addData(refunds);
				}
				listView.setHasMore(response.getHasNext());
			} else {
				ToastUtil.showToast(getApplicationContext(), httpContextEntity.message);
				// On a non-1 code the list is still marked as having more pages.
				listView.setHasMore(true);
			}
			// Ends the load for every getOrderReturn success callback, whatever the code.
			listView.onLoadComplete();
		}
	}

	@Override
	public void onHttpRequestFailed(String methodName,
			HttpContextEntity httpContextEntity) {
		super.onHttpRequestFailed(methodName, httpContextEntity);
		if (ApiUrls.getOrderReturn.equals(methodName)) {
			listView.showNoNetView(true);
			listView.showLoading(false);
			// onLoadComplete is called only on success, not on this failure path.
			ToastUtil.showToast(getApplicationContext(), httpContextEntity.message);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Page name "101042" starts on resume and ends on pause, paired for Umeng.
		MobclickAgent.onPageStart("101042");
		MobclickAgent.onResume(getApplicationContext());
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("101042");
		MobclickAgent.onPause(getApplicationContext());

	}

	@Override
	public void loadPage(int page) {
		// Requests page + 1 for the same return order, for example "2" when page is 1, with ten
		// rows.
		ApiRequests.getOrderReturnList(returnOrderCode, (page + 1) + "", "10", LoginHelper.getShopCode(getApplicationContext()),this, getApplicationContext());
	}

	@Override
	public void onSuccess() {
		Log.d("tag", "orderCode ="+ returnOrderCode);
		ApiRequests.getOrderReturnList(returnOrderCode, "1", "10", LoginHelper.getShopCode(getApplicationContext()),this, getApplicationContext());
	}

}
