/*
 * Lets the user pick a delivery address from a swipeable list, with swipe-to-delete and links to
 * the add and edit screens. initViews binds an AddressPickAdapter to addressList and marks the
 * entry whose code came in the "addressCode" extra. initData installs the swipe menu creator, and
 * initListeners wires item clicks, menu clicks and touches to helper listener classes.
 * initAfterData loads the list; its reply attaches the edit listener, and a delete goes through a
 * CenterDialog whose confirm listener receives the chosen address. Results from the add screen
 * (request code 0) and from code 555 (result 3 for delete, RESULT_OK for edit) refresh addressList
 * in place through updateAddressList.
 */
package com.dalsaza.umgg.ui.shop.adress;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.dalsaza.umgg.R;
import com.dalsaza.umgg.adapter.AddressPickAdapter;
import com.dalsaza.umgg.bean.Address;
import com.dalsaza.umgg.bean.HttpContextEntity;
import com.dalsaza.umgg.bean.responseentity.AddressListResponseEntity;
import com.dalsaza.umgg.bean.responseentity.DeleteAddressResponseEntity;
import com.dalsaza.umgg.ui.frame.BaseActivity;
import com.dalsaza.umgg.ui.view.CenterDialog;
import com.dalsaza.umgg.ui.view.swipeListView.SwipeMenu;
import com.dalsaza.umgg.ui.view.swipeListView.SwipeMenuListView;
import com.dalsaza.umgg.util.NetworkUtil;
import com.dalsaza.umgg.util.StoreLogger;
import com.dalsaza.umgg.util.ToastUtil;
import com.dalsaza.umgg.util.request.ApiRequests;
import com.dalsaza.umgg.util.request.ApiUrls;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择收货地址
 * 
 */
public class AdressReceiveActivity extends BaseActivity implements
		View.OnClickListener,SwipeMenuListView.OnMenuItemClickListener
{

	SwipeMenuListView addressListView;
	/* 用来显示地址的适配器 */
	AddressPickAdapter addressAdapter;

	private Button addButton;
	/* 地址列表 */
	List<Address> addressList;

	/* 删除地址dialog */
	CenterDialog deleteDialog;

	/* 地址点击监听 */
	private AddressPickAdapter.OnAddressClickListener adapterListener;

	private View noAddressView;

	@Override
	public void initViews()
	{
		setContentView(R.layout.activity_adress);
		super.initNoDataViews();
		setLeftIcon(R.drawable.icon_base_return);
		setRightTextRes(R.string.adress_add);

		setTitle(R.string.adress_check);

		addressListView = (SwipeMenuListView) findViewById(R.id.lv_adress);
		// 没有地址时显示的无地址页面
		noAddressView = findViewById(R.id.no_address);
		addButton = (Button) noAddressView.findViewById(R.id.add_address);
		addressList = new ArrayList<Address>();

		addressAdapter = new AddressPickAdapter(getApplicationContext(),
				addressList);
		// The adapter holds addressList itself, so later clear/addAll calls plus
		// notifyDataSetChanged update what is shown.
		addressListView.setAdapter(addressAdapter);

		// 获取选中的地址的code
		String addressCode = getIntent().getStringExtra("addressCode");

		// 设置选中的地址的code
		addressAdapter.setSelectedCode(addressCode);
	}

	@Override
	public void initListeners()
	{
		addButton.setOnClickListener(this);

		addressListView.setOnItemClickListener(new AddressReceiveItemClickListener(AdressReceiveActivity.this));
		addressListView.setOnMenuItemClickListener(this);
		
		AddressReceiveSwipeListener swipeListener=new AddressReceiveSwipeListener(AdressReceiveActivity.this);
		addressListView.setOnItemTouchListener(swipeListener);
	}

	@Override
	protected void onCommonClick(View v)
	{
		super.onCommonClick(v);
		com.umeng.analytics.MobclickAgent.onEvent(getApplicationContext(),
				"1467");

		Intent intent = new Intent(this, AddNewAddressActivity.class);
		Bundle bundle = new Bundle();
		// Sends the current address count; AddNewAddressActivity makes the new address default
		// only when this is 0.
		if (addressList != null && addressList.size() != 0)
			bundle.putInt("isDefault", addressList.size());
		else
			bundle.putInt("isDefault", 0);

		intent.putExtras(bundle);
		// Request code 0 is matched in onActivityResult to read the "addressList" extra.
		startActivityForResult(intent, 0);
	}

	@Override
	public void initAfterData()
	{
		// 加载用户的地址信息
		if (NetworkUtil.isNetworkAvailable(getApplicationContext()))
		{
			// 获取地址列表
			ApiRequests.getAddressList(getApplicationContext(),
					AdressReceiveActivity.this);
			// The reply handlers turn loading off again, both on success and on failure.
			showLoading(true);
			showNoNet(false);
		}
		else
		{
			ToastUtil.showToast(getApplicationContext(),
					getString(R.string.string_global_message_server_error));
			// Without a network the no-network view is shown; onReload retries by calling
			// initAfterData again.
			showLoading(false);
			showNoNet(true);
		}
	}

	@Override
	public void initExtras()
	{

	}

	@Override
	public void initData()
	{
		// 创建侧滑菜单
		AddressReceiveSwipeMenuCreator creator = new AddressReceiveSwipeMenuCreator(
				this);

		// 给listview设置侧滑菜单
		addressListView.setMenuCreator(creator);

	}

	/**
	 * 
	 * 刷新addressList的数据并改变adapter内容
	 * 
	 * @param list
	 *            新的地址列表
	 * @param adapter
	 *            需要刷新的适配器
	 */
	private void updateAddressList(List<? extends Address> list,
			BaseAdapter adapter)
	{
		// Cleared first, so a null or empty list leaves the list empty and shows the empty-state
		// view.
		addressList.clear();
		if (list == null || list.size() == 0)
		{
			noAddressView.setVisibility(View.VISIBLE);
		}
		else
		{
			noAddressView.setVisibility(View.GONE);
			addressList.addAll(list);
			// adapterListener stays null until the first successful list load creates it.
			addressAdapter.setOnAddressClickListener(adapterListener);
		}

		// The adapter is refreshed on both branches so a cleared list disappears from the screen.
		if (adapter != null)
		{
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public boolean onMenuItemSelected(int position, SwipeMenu swipeMenu,int index)
	{

		// index is the position of the tapped swipe menu button; only button 0 (delete) is
		// handled.
		switch (index)
		{
		case 0:
			// 删除按钮的点击处理器
			com.umeng.analytics.MobclickAgent.onEvent(getApplicationContext(),
					"1468");
			// 获取收货地址的code
			if (addressList != null && addressList.size() > 0)
			{
				// position indexes addressList directly, so the list and the adapter rows must
				// stay in the same order.
				Address address = addressList.get(position);
				String code = address.getAddressCode();

				LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
				// A fresh dialog is built for every delete tap; the confirm listener gets both the
				// address and its code.
				initDialog(inflater.inflate(R.layout.dialog_delete_address,
						null, false));

				deleteDialog.setLeftListener(new AddressReceiveDismissListener(this));
				deleteDialog.setRightText("确认");
				deleteDialog.setRightListener(new AddressReceiveDeleteListener(this, address, code));
				noAddressView.setVisibility(View.GONE);
				deleteDialog.show();
			}
			break;
		default:
			break;
		}

		return false;
	}

	// 初始化dialog弹窗
	protected void initDialog(View view)
	{
		deleteDialog = new CenterDialog(this);
		deleteDialog.setCenterView(view);
		deleteDialog
				.setLeftText("取消");
		deleteDialog.setCanceledOnTouchOutside(false);
		deleteDialog.setTitleVisible(false);
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		// 增加一个新的送货地址
		case R.id.add_address:
			// 跳转到新增地址界面
			Intent intent1 = new Intent(this, AddNewAddressActivity.class);
			Bundle bundle = new Bundle();
			// Same count rule as onCommonClick: the size of a non-empty list, otherwise 0.
			bundle.putInt(
					"isDefault",
					(addressList != null && addressList.size() != 0) ? addressList
							.size() : 0);
			intent1.putExtras(bundle);
			startActivityForResult(intent1, 0);

			break;
		default:
			break;
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// 增加地址后给用户的回复
		switch (requestCode)
		{
		case 0:
			if (resultCode == RESULT_OK)
			{
				// 这里是添加完地址返回的信息
				Serializable serializable = data.getSerializableExtra("addressList");
				if (serializable != null)
				{
					List<Address> addresses = new ArrayList<Address>((List<Address>) serializable);
					// An empty returned list leaves the current list as it is; only a non-empty
					// one replaces it.
					if (addresses != null && addresses.size() > 0)
					{
						// 刷新地址列表数据
						updateAddressList(addresses, addressAdapter);
						noAddressView.setVisibility(View.GONE);

					}
				}
				else
				{
					// Shown only when the add screen returned RESULT_OK without an "addressList"
					// extra.
					ToastUtil.showToast(getApplicationContext(), "添加失败");
				}
			}
			break;
		case 555:
			// Result code 3 carries the remaining list under "deleteList"; RESULT_OK carries the
			// edited list under "editAddressList".
			if (resultCode == 3)
			{
				Serializable serializable = data
						.getSerializableExtra("deleteList");
				if (serializable != null)
				{
					List<Address> addresses = new ArrayList<Address>(
							(List<Address>) serializable);
					updateAddressList(addresses, addressAdapter);
				}
				break;
			}

			// 编辑地址之后返回的地址实体列表
			else if (resultCode == RESULT_OK)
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
	}

	@Override
	public void onHttpRequestSuccess(String requestUrl,
			HttpContextEntity httpContext)
	{
		super.onHttpRequestSuccess(requestUrl, httpContext);
		// 处理地址列表返回信息
		if (ApiUrls.getAddressList.equals(requestUrl))
		{
			StoreLogger.error("httpContext.code" + httpContext.code);
			if (httpContext.code == 1)
			{
				showLoading(false);
				// 地址列表返回
				AddressListResponseEntity entity = (AddressListResponseEntity) httpContext
						.getResponseVo();
				// Appends to whatever addressList already holds rather than replacing it.
				addressList.addAll(entity.getAddress());
				if (addressList == null || addressList.size() == 0)
				{
					getRightView().setVisibility(View.GONE);
					noAddressView.setVisibility(View.VISIBLE);
				}
				else
				{
					getRightView().setVisibility(View.VISIBLE);
					noAddressView.setVisibility(View.GONE);

					// The adapter is refreshed only when the list has entries.
					addressAdapter.notifyDataSetChanged();

					// The listener is stored in the field so updateAddressList can attach it again
					// after later refreshes.
					adapterListener = new AddressReceiveEditListener(this);
					addressAdapter.setOnAddressClickListener(adapterListener);
				}
			}
			else
			{
				// A list reply with a code other than 1 stops loading and shows the empty-state
				// view.
				showLoading(false);
				noAddressView.setVisibility(View.VISIBLE);
			}

		}
		if (ApiUrls.deleteAddress.equals(requestUrl)
				&& httpContext.code == 1)
		{
			DeleteAddressResponseEntity entity = (DeleteAddressResponseEntity) httpContext
					.getResponseVo();
			List<Address> addresses = entity.getAddress();

			// 如果最后一个地址，地址删除之后如果没有地址信息了，显示noAddressView界面
			if (addresses == null || addresses.size() == 0)
			{
				// 显示无地址
				updateAddressList(addresses, addressAdapter);

				// deleteDialog exists here because onMenuItemSelected creates it through
				// initDialog before any delete is confirmed.
				deleteDialog.dismiss();
			}
			else
			{
				noAddressView.setVisibility(View.GONE);
				// 处理个地址信息
				updateAddressList(addresses, addressAdapter);
				deleteDialog.dismiss();
			}

			// The server's message is shown for every successful delete reply, whether or not
			// addresses remain.
			ToastUtil.showToast(getApplicationContext(), httpContext.message);
		}

	}

	@Override
	public void onHttpRequestFailed(String requestUrl,
			HttpContextEntity errorContext)
	{
		super.onHttpRequestFailed(requestUrl, errorContext);
		// 处理地址列表返回
		if (ApiUrls.getAddressList.equals(requestUrl))
		{
			showLoading(false);
			showNoNet(true);
		}
	}

	@Override
	public void onReload()
	{
		super.onReload();
		// Reruns the network check and the list request, so retrying works the same as the first
		// load.
		initAfterData();
	}

}
