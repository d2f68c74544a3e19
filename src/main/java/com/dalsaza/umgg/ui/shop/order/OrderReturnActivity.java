/*
 * Lists the shop's orders with status code "6", ten per page, and reloads page 1 after a refund or
 * return status change succeeds. initAfterData asks for the account balance and, when online, for
 * the first page; loadPage asks for later pages. onHttpRequestSuccess dispatches on the method
 * name: order-list results fill or extend the adapter, a successful setOrderStatus shows the
 * server message, dismisses the dialog and reloads, and the balance result is kept in balance. The
 * stored default address and a return address picked with request code 100 set addressCode and
 * returnAddressCode.
 */
package com.dalsaza.umgg.ui.shop.order;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dalsaza.umgg.R;
import com.dalsaza.umgg.adapter.OrderReturnAdapter;
import com.dalsaza.umgg.bean.Address;
import com.dalsaza.umgg.bean.HttpContextEntity;
import com.dalsaza.umgg.bean.responseentity.BalanceResponseEntity;
import com.dalsaza.umgg.bean.responseentity.OrderListResponseEntity;
import com.dalsaza.umgg.ui.frame.BaseActivity;
import com.dalsaza.umgg.ui.login.LoginHelper;
import com.dalsaza.umgg.ui.view.CenterDialog;
import com.dalsaza.umgg.ui.view.paginationListView.PaginationListView;
import com.dalsaza.umgg.util.NetworkUtil;
import com.dalsaza.umgg.util.ToastUtil;
import com.dalsaza.umgg.util.cache.PrefsUtil;
import com.dalsaza.umgg.util.request.ApiRequests;
import com.dalsaza.umgg.util.request.ApiUrls;
import com.umeng.analytics.MobclickAgent;

/**
 * 退货界面
 * 
 * 
 */
public class OrderReturnActivity extends BaseActivity implements PaginationListView.PaginationListener{

	private PaginationListView listView;
	private OrderReturnAdapter returnAdapter;
	/**
	 * Filled from the balance response; stays null until that request succeeds.
	 */
	private String balance;

	private OrderReturnAdapter.OrderReturnListener returnAdapterListener;

	/**
	 * Replaced by each showDialog call and dismissed after a successful status change.
	 */
	CenterDialog loadingDialog;
	TextView addressView;
	String addressInfo;
	Address returnAddress;
	String addressCode;
	String returnAddressCode;

	Address defaultAddress;

	@Override
	public void initViews() {
		setContentView(R.layout.activity_order_return);
		setTitle(R.string.orderreturn_title);
		setLeftIcon(R.drawable.icon_base_return);

		listView = (PaginationListView) findViewById(R.id.plv_orderreturn_view);
		listView.setShowEmptyView(true);
		// With no stored address, addressCode stays null; with one, it becomes that address's
		// code, or "" when the code is empty.
		defaultAddress = PrefsUtil
				.loadAddress(getApplicationContext());
		if (defaultAddress != null) {
			String addressInfo = defaultAddress.getAddressCode();
			// The address view is only set when it has been assigned and the stored address has no
			// street text.
			if (addressView != null && TextUtils.isEmpty(defaultAddress.getAddress())) {
				addressView.setText(getResources().getString(R.string.selcet_address));
			}
			if (!TextUtils.isEmpty(addressInfo)) {
				addressCode = addressInfo;
			}else{
				addressCode = "";
			}
			
		}
		listView.setEmptyRes(R.drawable.icon_service_noapplication, R.drawable.font_service_noapplication);//服务图片//暂无退货
	}

	@Override
	public void initListeners() {
		listView.setNoNetClickListener(new OrderReturnClickListener(this));
		listView.setOnPaginationListener(this);
	}

	@Override
	public void initAfterData() {
		// The balance request is sent whether or not the network is up; only the order list waits
		// on the check.
		ApiRequests.getBalance(getApplicationContext(), this);
		if (NetworkUtil.isNetworkAvailable(getApplicationContext())) {
			listView.showLoading(true);
			ApiRequests.getOrderList("1", "10",LoginHelper.getShopCode(this), "6",this, getApplicationContext());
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
		returnAdapterListener = new ReturnActionHandler(this);
	}

	/**
	 * Builds a new CenterDialog around the given view that a touch outside does not cancel, with
	 * its background dimmed to 0.3.
	 */
	final void showDialog(View view, String title, boolean titleVisible) {
		loadingDialog = new CenterDialog(this);
		loadingDialog.setCenterView(view);
		loadingDialog.setCanceledOnTouchOutside(false);
		loadingDialog.setTitleText(title).setTitleVisible(titleVisible)
				.setDimAmount(0.3f);
	}

	@Override
	public void onHttpRequestSuccess(String methodName,
			HttpContextEntity httpContextEntity) {
		super.onHttpRequestSuccess(methodName, httpContextEntity);
		if (ApiUrls.getOrderList.equals(methodName)) {
			if (httpContextEntity.code == 1) {
				listView.showLoading(false);
				listView.showNoNetView(false);
				OrderListResponseEntity orderListResponseEntity = (OrderListResponseEntity) httpContextEntity.getResponseVo(); 
				// The tag holds the current page as a String, for example "3" after loadPage(2);
				// page 1 replaces the adapter rows and later pages append to them.
				int pageIndex = Integer.valueOf((String) orderListResponseEntity.getTag());//当前页数
				if (pageIndex == 1) {
					// returnAdapter and its listener exist only after the first page-1 response,
					// and later pages rely on that.
					if (returnAdapter == null) {
						returnAdapter = new OrderReturnAdapter(this, orderListResponseEntity.getOrderMessageList());
						returnAdapter.setListener(returnAdapterListener);
						listView.setAdapter(returnAdapter);
					} else {
						returnAdapter.setData(orderListResponseEntity.getOrderMessageList());
					}
				} else {
					returnAdapter.addData(orderListResponseEntity.getOrderMessageList());
				}
				listView.setHasMore(orderListResponseEntity.getHasNext());
			} else {
				listView.showNoNetView(true);
			}
			listView.onLoadComplete();
		}
		// 处理退款、退货的回调
		else if (ApiUrls.setOrderStatus.equals(methodName)) {
			if (httpContextEntity.code == 1) {
				// Only a code of 1 reacts; on any other code the dialog stays open and nothing is
				// reloaded.
				String msg = httpContextEntity.getResponseVo().getResultMessage();
				ToastUtil.showToast(getApplicationContext(), msg);
				if (loadingDialog != null) {
					loadingDialog.dismiss();
				}
				onSuccess();
			}
		} else if (ApiUrls.getBalance.equals(methodName)) {
			if (httpContextEntity.code == 1) {
				BalanceResponseEntity balanceResponseEntity = (BalanceResponseEntity) httpContextEntity.getResponseVo(); 
				balance = balanceResponseEntity.getBalance();
			}
		}
	}

	@Override
	public void onHttpRequestFailed(String methodName,
			HttpContextEntity httpContextEntity) {
		super.onHttpRequestFailed(methodName, httpContextEntity);
		if (ApiUrls.getOrderList.equals(methodName)) {
			listView.showLoading(false);
			listView.showNoNetView(true);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 100:
			// With RESULT_OK the intent must carry an Address under "returnAddress"; its province,
			// city, area and street are joined with no separator for display.
			if (resultCode == Activity.RESULT_OK) {
				returnAddress = (Address) data.getSerializableExtra("returnAddress");
				String returnAddressInfo = returnAddress.getProvinceName()+ returnAddress.getCityName() + returnAddress.getAreaName()+ returnAddress.getAddress();
				addressView.setText(returnAddressInfo);
				returnAddressCode = returnAddress.getAddressCode();
			}
			break;

		default:
			break;
		}
	}

	/**
	 * 更改成功
	 */
	@Override
	public void onSuccess() {
		// Each reload also logs an analytics event, separate from the one loadPage logs.
		ApiRequests.getOrderList("1", "10",LoginHelper.getShopCode(getApplicationContext()), "6",this, getApplicationContext());
		MobclickAgent.onEvent(getApplicationContext(), "1388");
	}

	@Override
	public void loadPage(int page) {
		// The list's page is shifted by one, so page 2 requests "3", while the status code "6" and
		// the ten rows stay the same.
		ApiRequests.getOrderList((page + 1) + "", "10",LoginHelper.getShopCode(getApplicationContext()), "6",this, getApplicationContext());
		MobclickAgent.onEvent(getApplicationContext(), "1389");
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("1041");
		MobclickAgent.onResume(getApplicationContext());
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("1041");
		MobclickAgent.onPause(getApplicationContext());

	}

}
