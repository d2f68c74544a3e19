/*
 * Shows the user's saved addresses and keeps that list in step with server replies and child
 * screens. initViews builds an AddressAdapter over addressList, which later steps clear or fill in
 * place so the adapter sees every change; initAfterData fetches the list when the network is up.
 * The right title text and the empty-state add button both open AddNewAddressActivity with request
 * code 8. Results from adding (8), editing (9) and deleting (result code 3) each replace the list
 * through updateAddressList, as do delete and change replies from the server. The edit/delete item
 * listener is given to the adapter only once the list has entries.
 */
package com.dalsaza.umgg.ui.shop.adress;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.dalsaza.umgg.R;
import com.dalsaza.umgg.adapter.AddressAdapter;
import com.dalsaza.umgg.adapter.BaseListAdapter;
import com.dalsaza.umgg.bean.Address;
import com.dalsaza.umgg.bean.HttpContextEntity;
import com.dalsaza.umgg.bean.responseentity.AddressListResponseEntity;
import com.dalsaza.umgg.bean.responseentity.ChangeAddressResponseEntity;
import com.dalsaza.umgg.bean.responseentity.DeleteAddressResponseEntity;
import com.dalsaza.umgg.ui.frame.BaseActivity;
import com.dalsaza.umgg.ui.view.CenterDialog;
import com.dalsaza.umgg.ui.view.paginationListView.PaginationListView;
import com.dalsaza.umgg.util.NetworkUtil;
import com.dalsaza.umgg.util.request.ApiRequests;
import com.dalsaza.umgg.util.request.ApiUrls;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 地址管理
 * 
 */

public class AddressManagerActivity extends BaseActivity implements
		View.OnClickListener
{
	/* 地址列表 */
	private PaginationListView addressListView;
	/* 地址列表适配器 */
	private AddressAdapter addressAdapter;
	/* 地址列表 */
	private List<Address> addressList;
	/* 添加地址 */
	private Button addButton;
	/* 还没有地址的时候显示 */
	private View noAddressView;
	/* 修改地址、删除地址监听 */
	private AddressAdapter.AddressActionListener adapterListener;

	private List<Address> deletedAddresses;
	private List<Address> changedAddresses;
	/**
	 * Shared dialog: the delete-success handler dismisses it, so initDialog must have created it
	 * before a delete reply arrives.
	 */
	CenterDialog addressDialog;

	@Override
	public void initViews()
	{
		setContentView(R.layout.activity_addressmanager);
		setTitle(R.string.address_manager);
		setLeftIcon(R.drawable.icon_base_return);
		setRightTextRes(R.string.adress_add);

		noAddressView = findViewById(R.id.in_no_address);
		addressListView = (PaginationListView) findViewById(R.id.plv_address_manager);
		addButton = (Button) noAddressView.findViewById(R.id.add_address);
		// This same list object is held by the adapter; it is only cleared and refilled, never
		// reassigned, so notifyDataSetChanged shows the new data.
		addressList = new ArrayList<Address>();
		addressAdapter = new AddressAdapter(getApplicationContext(),
				addressList);
		addressListView.setAdapter(addressAdapter);
		// The add text stays hidden until a non-empty list arrives; while empty, the add button in
		// noAddressView is the way to add.
		getRightView().setVisibility(View.GONE);
	}

	@Override
	protected void onCommonClick(View v)
	{
		super.onCommonClick(v);
		com.umeng.analytics.MobclickAgent.onEvent(getApplicationContext(),
				"1485");
		startActivityForResult(onSuccess(), 8);
	}

	@Override
	public void initListeners()
	{
		addButton.setOnClickListener(this);
		// 无网络点击重新加载
		addressListView.setNoNetClickListener(new AddressManagerClickListener(
				this));
		// Created here but handed to the adapter only when the list has entries, in
		// updateAddressList or the list reply.
		adapterListener = new AddressManagerItemListener(this);
	}

	/*
	 * 初始化Dialog弹窗
	 */
	public void initDialog(View view)
	{

		// Each call builds a new dialog and overwrites the field, so dismiss later acts on the
		// most recent one.
		addressDialog = new CenterDialog(this);
		addressDialog.setCenterView(view);
		addressDialog
				.setLeftText("取消");
		addressDialog.setCanceledOnTouchOutside(false);
		addressDialog.setTitleVisible(false);

	}

	@Override
	public void initAfterData()
	{
		if (NetworkUtil.isNetworkAvailable(getApplicationContext()))
		{
			addressListView.showLoadingView(true);
			ApiRequests.getAddressList(getApplicationContext(),
					AddressManagerActivity.this);
			// The list reply hides the loading view; a failed fetch switches to the no-network
			// view instead.
			addressListView.showNoNetView(false);
		}
		else
		{
			addressListView.showNoNetView(true);
		}
	}

	@Override
	public void initExtras()
	{

	}

	@Override
	public void initData()
	{
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.add_address:
			startActivityForResult(onSuccess(), 8);
			break;
		default:
			break;
		}
	}

	/**
	 * 
	 * (生成跳转到新增地址界面的Intent)
	 * 
	 */
	private Intent onSuccess()
	{
		Intent intent = new Intent();
		intent.setClass(this, AddNewAddressActivity.class);

		Bundle bundle = new Bundle();
		// "isDefault" carries the current address count, and AddNewAddressActivity treats 0 as
		// "make this the default". For example, 3 saved addresses send 3, so the new one is not
		// default.
		if (addressList != null && addressList.size() != 0)
			bundle.putInt("isDefault", addressList.size());
		else
			bundle.putInt("isDefault", 0);

		intent.putExtras(bundle);
		return intent;
	}

	/**
	 * 
	 * (更新地址列表)
	 * 
	 */
	private void updateAddressList(List<Address> addresses,
			BaseListAdapter<Address> adapter)
	{
		// Clearing first means a null or empty list leaves addressList empty and shows the
		// empty-state view with the add text hidden.
		addressList.clear();
		if (addresses == null || addresses.size() == 0)
		{
			getRightView().setVisibility(View.GONE);
			noAddressView.setVisibility(View.VISIBLE);
			addressAdapter.notifyDataSetChanged();
		}
		else
		{
			getRightView().setVisibility(View.VISIBLE);
			noAddressView.setVisibility(View.GONE);
			addressList.addAll(addresses);
			addressAdapter.notifyDataSetChanged();
			addressAdapter.setListener(adapterListener);
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		switch (requestCode)
		{
		case 8:
			if (resultCode == RESULT_OK)
			{
				Serializable serializable = data.getSerializableExtra("addressList");
				// 这里是添加完地址返回的信息
				if (serializable != null)
				{
					// Copied into a new ArrayList before use; the unchecked cast expects the extra
					// to be a List of Address.
					List<Address> addresses = new ArrayList<Address>((List<Address>) serializable);

					updateAddressList(addresses, addressAdapter);
				}
			}
			break;
		case 9:
			if (resultCode == RESULT_OK)
			{
				Serializable serializable = data
						.getSerializableExtra("editAddressList");
				if (serializable != null)
				{
					List<Address> addresses = new ArrayList<Address>(
							(List<Address>) serializable);
					updateAddressList(addresses, addressAdapter);
				}
			}
			break;
		default:
			break;
		}
		
		// Checked after the switch and for any request code, so any child that finishes with
		// result code 3 and a "deleteList" extra refreshes the list.
		if(resultCode==3)
		{
			Serializable serializable=data.getSerializableExtra("deleteList");
			if(serializable!=null)
			{
				List<Address> addresses=new ArrayList<Address>((List<Address>)serializable);
				//删除地址之后的list更新数据
				updateAddressList(addresses, addressAdapter);
			}
		}
	}

	@Override
	public void onHttpRequestSuccess(String requestUrl,
			HttpContextEntity httpContext)
	{
		super.onHttpRequestSuccess(requestUrl, httpContext);
		if (ApiUrls.getAddressList.equals(requestUrl)
				&& httpContext.code == 1)
		{
			addressListView.showLoadingView(false);

			AddressListResponseEntity entity = (AddressListResponseEntity) httpContext
					.getResponseVo();
			
			// Appends rather than clearing, so the reply is added to whatever addressList already
			// holds.
			addressList.addAll(entity.getAddress());
			addressAdapter.notifyDataSetChanged();
			
			if (addressList == null || addressList.size() == 0)
			{
				noAddressView.setVisibility(View.VISIBLE);
				getRightView().setVisibility(View.GONE);

			}
			else
			{
				noAddressView.setVisibility(View.GONE);
				getRightView().setVisibility(View.VISIBLE);
				addressAdapter.setListener(adapterListener);
			}
		}
		
		// A successful delete reply carries the remaining addresses; the visibility set here is
		// set again by updateAddressList.
		if (ApiUrls.deleteAddress.equals(requestUrl)
				&& httpContext.code == 1)
		{
			DeleteAddressResponseEntity entity = (DeleteAddressResponseEntity) httpContext
					.getResponseVo();
			deletedAddresses = entity.getAddress();
			if(deletedAddresses==null||deletedAddresses.size()==0)
			{
				getRightView().setVisibility(View.GONE);
				noAddressView.setVisibility(View.VISIBLE);
				updateAddressList(deletedAddresses, addressAdapter);
			}
			else
			{
				getRightView().setVisibility(View.VISIBLE);
				noAddressView.setVisibility(View.GONE);
				updateAddressList(deletedAddresses, addressAdapter);
			}
			// Closes the confirmation dialog once the server has confirmed the delete.
			addressDialog.dismiss();
		}
		
		if(ApiUrls.changeAddress.equals(requestUrl)&&httpContext.code==1)
		{
			ChangeAddressResponseEntity entity=(ChangeAddressResponseEntity) httpContext.getResponseVo();
			changedAddresses=entity.getAddress();
			// A change reply carries the full updated list, which replaces the shown one.
			updateAddressList(changedAddresses, addressAdapter);
		}

	}

	@Override
	public void onHttpRequestFailed(String requestUrl,
			HttpContextEntity errorContext)
	{
		super.onHttpRequestFailed(requestUrl, errorContext);
		// Only a failed list fetch shows the no-network view; failed delete or change requests
		// leave the screen unchanged.
		if (ApiUrls.getAddressList.equals(requestUrl))
		{
			addressListView.showNoNetView(true);
		}
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		com.umeng.analytics.MobclickAgent.onPageStart("101061");
		com.umeng.analytics.MobclickAgent.onResume(getApplicationContext());
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		com.umeng.analytics.MobclickAgent.onPageEnd("101061");
		com.umeng.analytics.MobclickAgent.onPause(getApplicationContext());
	}
}
