/*
 * Shows one page-by-page list of the shop's orders filtered by statusCode, which the owner sets
 * before the fragment loads. initAfterData checks the network and asks the order-list API for page
 * 1 with ten rows; loadPage asks for later pages, and onSuccess asks for page 1 again.
 * onHttpRequestSuccess reads the page number back from the response tag, replaces the adapter's
 * rows on page 1 and appends them on later pages, and passes the per-status counts to the
 * OrderCountListener. When a page has no orders, an empty view with three shortcuts to
 * FrameActivity is shown.
 */
package com.dalsaza.umgg.ui.shop.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.dalsaza.umgg.R;
import com.dalsaza.umgg.adapter.OrderListAdapter;
import com.dalsaza.umgg.bean.HttpContextEntity;
import com.dalsaza.umgg.bean.OrderCountInfo;
import com.dalsaza.umgg.bean.OrderMessage;
import com.dalsaza.umgg.bean.responseentity.OrderListResponseEntity;
import com.dalsaza.umgg.ui.frame.BaseFragment;
import com.dalsaza.umgg.ui.frame.FrameActivity;
import com.dalsaza.umgg.ui.login.LoginHelper;
import com.dalsaza.umgg.ui.view.paginationListView.PaginationListView;
import com.dalsaza.umgg.util.NetworkUtil;
import com.dalsaza.umgg.util.ToastUtil;
import com.dalsaza.umgg.util.request.ApiRequests;
import com.dalsaza.umgg.util.request.ApiUrls;

import java.util.ArrayList;
import java.util.List;

/**
 * 依据状态，类型获取订单列表
 * 
 */
public class OrderFragment extends BaseFragment implements View.OnClickListener, PaginationListView.PaginationListener {
	/**
	 * Holds the three shortcut layouts; initData looks them up inside it, so initViews must find
	 * it first.
	 */
	private View emptyView;
	private PaginationListView orderListView;

	private List<OrderMessage> orderMessages;
	private OrderListAdapter orderAdapter;

	//返利，分享，充值得点
	private LinearLayout rebateListLayout, shareLayout,payDianLayout;

	// 订单状态
	private String statusCode;

	/**
	 * Receives the order counts from every successful order-list response; it must be set before
	 * the first response arrives, since onHttpRequestSuccess calls it without a null check.
	 */
	private OrderCountListener countListener;

	/**
	 * Inflates the list layout and looks up the list and the empty view that initData later
	 * reads the three shortcut layouts from.
	 */
	@Override
	public void initViews() {
		inflateContent(R.layout.fragment_orderlist);
		orderListView = (PaginationListView) findViewInRoot(R.id.plv_orderfrag_view);
		orderListView.setPullEnabled(true, true);
		emptyView = findViewInRoot(R.id.view_no_orderlist);
	}

	public void setOrderCountListener(OrderCountListener countListener){
		this.countListener = countListener;
	}

	/**
	 * The three shortcut layouts are found in initData, so that must run before this or
	 * these calls hit null fields.
	 */
	@Override
	public void initListeners() {
		orderListView.setNoNetClickListener(new OrderFragmentClickListener(this));
		orderListView.setOnPaginationListener(this);
		rebateListLayout.setOnClickListener(this);
		shareLayout.setOnClickListener(this);
		payDianLayout.setOnClickListener(this);

		adapterListener = new OrderActionHandler(this);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// For request code 0 with RESULT_OK, data must carry extras; the check passes when "3"
		// ends with the returned orderStatus, so a status of "3" reloads page 1 through onSuccess.
		switch (requestCode) {
		case 0:
			if (resultCode == Activity.RESULT_OK) {
				Bundle b = data.getExtras();
				String orderStatus = b.getString("orderStatus");
				if (orderStatus != null && "3".endsWith(orderStatus)) {
					onSuccess();
				}
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void initAfterData() {
		// Offline, no request is sent: progress stops, the no-network view shows, and a toast
		// appears; online, page 1 with ten rows is requested for this fragment's statusCode.
		if (NetworkUtil.isNetworkAvailable(getActivity())) {
			orderListView.showProgress(true);
			orderListView.showNoNetView(false);
			ApiRequests.getOrderList("1", "10",LoginHelper.getShopCode(getActivity()), statusCode,this, getActivity());
		} else {
			orderListView.showProgress(false);
			orderListView.showNoNetView(true);
			ToastUtil.showToast(getActivity(),getString(R.string.string_global_message_server_error));
		}
	}

	@Override
	public void onLoadFinished() {
		
	}

	@Override
	public void initData() {
		// initAdapter runs before the shortcut lookups, and because initListeners runs later,
		// adapterListener can still be null when it is attached here; the first-page response
		// attaches it again.
		initAdapter();
		rebateListLayout = (LinearLayout) emptyView.findViewById(R.id.ll_intent_rebatelist);
		shareLayout = (LinearLayout) emptyView.findViewById(R.id.ll_intent_share);
		payDianLayout = (LinearLayout) emptyView.findViewById(R.id.ll_intent_paydian);
	}

	/**
	 * Built in initListeners and handed to the adapter both in initAdapter and again on each
	 * first-page response.
	 */
	private  OrderListAdapter.OrderActionListener adapterListener;

	private void initAdapter(){
		orderListView.setDividerHeight(0);
		orderMessages = new ArrayList<OrderMessage>();
		orderAdapter = new OrderListAdapter(getActivity(),orderMessages);
		orderAdapter.setListener(adapterListener);
		orderListView.setAdapter(orderAdapter);
	}

	@Override
	public void onClick(View v) {
		// Each shortcut opens FrameActivity with an "order" extra of 1, 2 or 3 for the rebate
		// rules, share rules and top-up screens.
		switch (v.getId()) {
		case R.id.ll_intent_rebatelist://跳转到返利规则
			Intent rebate = new Intent(getActivity(), FrameActivity.class);
			rebate.putExtra("order", 1);
			startActivity(rebate);
			break;
		case R.id.ll_intent_share://跳转到分享规则
			Intent share = new Intent(getActivity(), FrameActivity.class);
			share.putExtra("order", 2);
			startActivity(share);
			break;
		case R.id.ll_intent_paydian://跳转到充值得点
			Intent paydian = new Intent(getActivity(), FrameActivity.class);
			paydian.putExtra("order", 3);
			startActivity(paydian);
			break;

		default:
			break;
		}

	}

	public void setStatusCode(String statusCode) {
		this.statusCode = statusCode;
	}

	@Override
	public void onHttpRequestSuccess(String methodName,
			HttpContextEntity httpContextEntity) {
		super.onHttpRequestSuccess(methodName, httpContextEntity);
		// Only order-list responses are handled here; other method names reach the superclass
		// alone.
		if (ApiUrls.getOrderList.equals(methodName)) {
			if (httpContextEntity.code == 1) {
				orderListView.showNoNetView(false);
				orderListView.showProgress(false);

				OrderListResponseEntity orderListResponseEntity = (OrderListResponseEntity) httpContextEntity.getResponseVo();
				// The response tag carries the current page number as a String, for example "2"
				// after loadPage(1), and it decides between replacing and appending rows.
				int pageIndex = Integer.valueOf((String) orderListResponseEntity.getTag());//当前页数

				List<OrderMessage> orders = orderListResponseEntity.getOrderMessageList();//订单列表
				List<OrderCountInfo> countInfos = orderListResponseEntity.getOrderCountInfoList();//订单个数
				// Counts are passed on before the order list is checked, so they are delivered
				// even when this page is empty.
				countListener.onOrderCountLoaded(countInfos);
				
				// A null or empty page shows the empty view and leaves hasMore unchanged; an
				// empty first page also clears the rows.
				if (orders != null && orders.size() != 0) {
					emptyView.setVisibility(View.GONE);
					// Page 1 replaces the rows, for example after a refresh via onSuccess; any
					// other page is appended to what the adapter already holds.
					if (pageIndex == 1) {
						if (orderAdapter == null) {
							orderAdapter = new OrderListAdapter(getActivity(),orders);
							orderListView.setAdapter(orderAdapter);
						} else {
							orderAdapter.setListener(adapterListener);
							orderAdapter.setData(orders);
						}
					} else {
						orderAdapter.addData(orders);
					}
					orderListView.setHasMore(orderListResponseEntity.getHasNext());

				} else {
					emptyView.setVisibility(View.VISIBLE);
					if (pageIndex == 1) {
						orderAdapter.clearList();
					}
				}
			} else {
				// Any code other than 1 shows the server's message and the no-network view.
				ToastUtil.showToast(getActivity(), httpContextEntity.message);
				orderListView.showNoNetView(true);
			}
			// Ends the list's load for every order-list success callback, whatever the code.
			orderListView.onLoadComplete();
		}
	}

	@Override
	public void onHttpRequestFailed(String methodName,
			HttpContextEntity httpContextEntity) {
		super.onHttpRequestFailed(methodName, httpContextEntity);
		if (ApiUrls.getOrderList.equals(methodName)) {
			orderListView.showProgress(false);
			orderListView.showNoNetView(true);
		}
		// Runs even for other method names, unlike the view changes above, which apply only to the
		// order-list request.
		orderListView.onLoadComplete();
	}

	/**
	 * 
	 * 更改成功
	 */
	@Override
	public void onSuccess() {
		// Always asks again for page 1 with the current statusCode, so the success handler
		// replaces the rows rather than appending to them.
		ApiRequests.getOrderList("1", "10",LoginHelper.getShopCode(getActivity()), statusCode,this, getActivity());
	}

	@Override
	public void loadPage(int page) {
		// Sends page + 1, e.g. page 1 asks for "2", because page "1" comes from initAfterData or
		// onSuccess.
		ApiRequests.getOrderList((page + 1) + "", "10",LoginHelper.getShopCode(getActivity()), statusCode,this, getActivity());
	}


	/**
	 * 订单个数更新监听
	 */
	public interface OrderCountListener{
		public void onOrderCountLoaded(List<OrderCountInfo> orderCountInfos);
	}
}
