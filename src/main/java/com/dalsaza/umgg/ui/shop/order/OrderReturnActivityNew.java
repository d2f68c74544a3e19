/*
 * Lists the shop's orders with status code "6" for returns, ten per page, with a no-network retry
 * listener and an OrderReturnCallback on the adapter. initViews reads the stored address into
 * addressCode before the list is set up; initAfterData asks for the balance and page 1, loadPage
 * asks for later pages, and onSuccess reloads page 1. onHttpRequestSuccess replaces rows on page 1
 * and appends later pages; after a successful setOrderStatus it shows the server message,
 * dismisses dialog and reloads. A return address picked with request code 100 replaces address and
 * addressCode.
 */
package com.dalsaza.umgg.ui.shop.order;

import android.app.Activity;
import android.content.Intent;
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
 * 退货主页
 * 
 */
public class OrderReturnActivityNew extends BaseActivity implements PaginationListView.PaginationListener {

	private PaginationListView listView;
	private OrderReturnAdapter returnAdapter;
	private OrderReturnAdapter.OrderReturnListener returnAdapterListener;

	TextView addressView;
	String addressCode;
	/**
	 * Starts as the stored default address and is replaced by the address returned for request
	 * code 100.
	 */
	Address address;

	CenterDialog dialog;
	@Override
	public void initViews() {
		setContentView(R.layout.activity_order_return);
		setTitle(R.string.orderreturn_title);
		setLeftIcon(R.drawable.icon_base_return);

		// addressCode becomes the stored address's code, which may itself be null, or "" when
		// nothing is stored.
		address = PrefsUtil.loadAddress(getApplicationContext());
		if (address != null) {
			addressCode = address.getAddressCode();
		}else{
			addressCode = "";
		}

		initListView();
	}

	private void initListView() {
		listView = (PaginationListView) findViewById(R.id.plv_orderreturn_view);
		listView.setShowEmptyView(true);
		listView.setEmptyRes(R.drawable.icon_service_noapplication, R.drawable.font_service_noapplication);//服务图片//暂无退货
	}

	@Override
	public void initListeners() {
		listView.setOnPaginationListener(this);
		listView.setNoNetClickListener(new ReturnActivityClickListener(this));
		listView.setOnPaginationListener(this);
	}

	@Override
	public void initAfterData() {
		ApiRequests.getBalance(getApplicationContext(), this);//获取余额
		if (NetworkUtil.isNetworkAvailable(getApplicationContext())) {
			// Offline, only the loading state is cleared and a toast is shown; the no-network view
			// is not switched on here.
			listView.showLoading(true);
			listView.showNoNetView(false);
			ApiRequests.getOrderList("1", "10",LoginHelper.getShopCode(this), "6",this, getApplicationContext());
		} else {
			listView.showLoading(false);
			ToastUtil.showToast(getApplicationContext(),getString(R.string.string_global_message_server_error));
		}
	}

	@Override
	public void initExtras() {
	}

	@Override
	public void initData() {
		returnAdapterListener = new OrderReturnCallback(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("101041");
		MobclickAgent.onResume(getApplicationContext());
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("101041");
		MobclickAgent.onPause(getApplicationContext());
	}

	/**
	 * 弹出框
	 * 
	 * @param view
	 * @param title
	 * @param titleVisible
	 */
	final void showDialog(View view, String title, boolean titleVisible) {
		// Each call replaces dialog, so the setOrderStatus handler dismisses only the most recent
		// one.
		dialog = new CenterDialog(this);
		dialog.setCenterView(view);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setTitleText(title).setTitleVisible(titleVisible).setDimAmount(0.3f);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 100:
			if (resultCode == Activity.RESULT_OK) {
				// With RESULT_OK, data must hold an Address under "returnAddress"; the text shown
				// is the return-address label plus province, city, area and street joined with no
				// separator.
				address = (Address) data.getSerializableExtra("returnAddress");
				addressCode = address.getAddressCode();
				String returnAddressInfo = address.getProvinceName()+ address.getCityName() + address.getAreaName()+ address.getAddress();
				addressView.setText("退货地址："+returnAddressInfo);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 
	 * 更改成功
	 */
	@Override
	public void onSuccess() {
		// Refreshes from page 1 so the response replaces the rows, and logs event "1388".
		ApiRequests.getOrderList("1", "10",LoginHelper.getShopCode(getApplicationContext()), "6",this, getApplicationContext());
		MobclickAgent.onEvent(getApplicationContext(), "1388");
	}

	@Override
	public void loadPage(int page) {
		// Asks for page + 1, for example 3 when the list reports page 2, and logs event "1389".
		ApiRequests.getOrderList((page + 1) + "", "10",LoginHelper.getShopCode(getApplicationContext()), "6",this, getApplicationContext());
		MobclickAgent.onEvent(getApplicationContext(), "1389");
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
				// The response tag holds the current page as a String; page 1 creates the adapter
				// on first use or replaces its rows, and other pages append.
				int pageIndex = Integer.valueOf((String) orderListResponseEntity.getTag());//当前页数
				if (pageIndex == 1) {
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
				// Set only on a code-1 response, while onLoadComplete runs for every order-list
				// success callback.
				listView.setHasMore(orderListResponseEntity.getHasNext());
			} else {
				listView.showNoNetView(true);
			}
			listView.onLoadComplete();
		}
		// 处理退款、退货的回调
		else if (ApiUrls.setOrderStatus.equals(methodName)) {
			// Only code 1 dismisses the dialog and reloads; other codes leave both as they are.
			if (httpContextEntity.code == 1) {
				String msg = httpContextEntity.getResponseVo().getResultMessage();
				ToastUtil.showToast(getApplicationContext(), msg);
				if (dialog != null) {
					dialog.dismiss();
				}
				onSuccess();
			}
		} else if (ApiUrls.getBalance.equals(methodName)) {
			if (httpContextEntity.code == 1) {
				BalanceResponseEntity balanceResponseEntity = (BalanceResponseEntity) httpContextEntity.getResponseVo(); 
			}
		}
	}

	@Override
	public void onHttpRequestFailed(String methodName,
			HttpContextEntity httpContextEntity) {
		super.onHttpRequestFailed(methodName, httpContextEntity);
		// Failure resets the list views only for the order-list request; onLoadComplete is not
		// called here.
		if (ApiUrls.getOrderList.equals(methodName)) {
			listView.showLoading(false);
			listView.showNoNetView(true);
		}
	}

}
