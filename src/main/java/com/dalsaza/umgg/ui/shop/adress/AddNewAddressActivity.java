/*
 * Collects a new delivery address from a form and submits it to the server. initViews binds the
 * widgets and reads the "isDefault" extra. A click on the title bar's right text (onCommonClick)
 * runs validateInput, which copies the fields into the string members and hands them to
 * checkAndSubmit; that method toasts the first failed check or sends ApiRequests.addAddress.
 * Region codes come back from SelectLocationActivity through onActivityResult with request code 6
 * and stay in fields until submit. On a successful reply the returned address list goes back to
 * the caller under "addressList" and the screen closes.
 */
package com.dalsaza.umgg.ui.shop.adress;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalsaza.umgg.R;
import com.dalsaza.umgg.bean.Address;
import com.dalsaza.umgg.bean.HttpContextEntity;
import com.dalsaza.umgg.bean.responseentity.AddAddressResponseEntity;
import com.dalsaza.umgg.ui.frame.BaseActivity;
import com.dalsaza.umgg.util.PriceUtils;
import com.dalsaza.umgg.util.ToastUtil;
import com.dalsaza.umgg.util.request.ApiRequests;
import com.dalsaza.umgg.util.request.ApiUrls;

import java.io.Serializable;
import java.util.List;

/**
 * 新增收货地址
 */
public class AddNewAddressActivity extends BaseActivity implements View.OnClickListener
{
	/* 联系人名字 */
	private EditText nameEdit;
	/* 联系人手机号码 */
	private EditText phoneEdit;
	/* 详细地址 */
	private EditText addressEdit;
	/* 邮政编码 */
	private EditText postcodeEdit;
	/* 地区信息 */
	private TextView areaInfoText;
	/* 选择地区按钮 */
	private LinearLayout areaLayout;

	private String receiverName = ""; // 收货人姓名
	private String phoneNumber = ""; // 手机号
	private String detailAddress = ""; // 详细地址
	private String postcode = ""; // 邮件编码
	private String areaInfo = ""; // 地区信息：省份 + 城市 + 区县
	private String provinceName = ""; // 省份名称
	private String provinceCode = ""; // 省份代码
	private String cityName = ""; // 城市名称
	private String cityCode = ""; // 城市代码
	private String districtName = ""; // 区县名称
	private String districtId = ""; // 区县Id
	/**
	 * "1" asks the server to make this address the default; onSuccess sets it from the caller's
	 * "isDefault" extra before any submit.
	 */
	private String isDefaultFlag = "0"; // 1为设为默认

	@Override
	public void initViews()
	{
		setContentView(R.layout.activity_addnewaddress);

		setTitle(R.string.address_addnewaddress);
		setLeftIcon(R.drawable.icon_base_return);
		setRightTextRes(R.string.address_save);

		// Must run after setContentView, because the findViewById calls inside need the inflated
		// layout.
		onSuccess();

	}

	/**
	 * 
	 * (初始化控件，没有已有地址时新地址设为默认)
	 * 
	 */
	private void onSuccess()
	{
		nameEdit = (EditText) findViewById(R.id.et_addnewaddress_name);
		phoneEdit = (EditText) findViewById(R.id.et_addnewaddress_phone);
		addressEdit = (EditText) findViewById(R.id.et_addnewaddress_address);
		postcodeEdit = (EditText) findViewById(R.id.et_addnewaddress_postcode);
		areaInfoText = (TextView) findViewById(R.id.tv_addnewaddress_areainfo);
		areaLayout = (LinearLayout) findViewById(R.id.ll_addnewaddress_areainfo);

		// The caller puts its current address count under "isDefault", so 0 means this is the
		// first address and it is sent as default ("1"); for example, a count of 2 gives "0". The
		// launching Intent must carry extras for this read.
		if (getIntent().getExtras().getInt("isDefault") == 0)
			isDefaultFlag = "1";
		else
			isDefaultFlag = "0";
	}

	@Override
	protected void onCommonClick(View v)
	{
		super.onCommonClick(v);
		com.umeng.analytics.MobclickAgent.onEvent(getApplicationContext(), "1471");
		// v is the clicked right-hand title view: it stays disabled while a request is in flight
		// and is re-enabled in onHttpRequestSuccess or onHttpRequestFailed.
		boolean isSuccess = validateInput();
		if (isSuccess)
		{
			v.setEnabled(false);
		}
		else
		{
			v.setEnabled(true);
		}
	}

	/**
	 * 
	 * (校验输入信息是否符合规范)
	 * 
	 * @return boolean 符合true或相反false
	 * 
	 */
	private boolean validateInput()
	{
		receiverName = nameEdit.getText().toString();
		phoneNumber = phoneEdit.getText().toString();
		detailAddress = addressEdit.getText().toString();
		postcode = postcodeEdit.getText().toString();
		areaInfo = areaInfoText.getText().toString();

		// The area text is checked only for emptiness; the codes actually sent are the ones stored
		// by onActivityResult.
		return checkAndSubmit(receiverName, areaInfo, detailAddress, phoneNumber, postcode);
	}

	@Override
	public void initListeners()
	{
		areaLayout.setOnClickListener(this);
	}

	@Override
	public void initAfterData()
	{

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
		case R.id.ll_addnewaddress_areainfo:
			// 选择地址
			com.umeng.analytics.MobclickAgent.onEvent(getApplicationContext(), "1474");
			// Request code 6 is matched in onActivityResult to read the chosen province, city and
			// district.
			startActivityForResult(new Intent(AddNewAddressActivity.this, SelectLocationActivity.class), 6);
			break;
		default:
			break;
		}

	}

	/**
	 * 
	 * (检测是否可提交信息)
	 * 
	 * @param name
	 *            姓名
	 * @param area
	 *            地区
	 * @param address
	 *            地址
	 * @param phone
	 *            手机号
	 * @param code
	 *            邮政编码
	 * @return boolean 可以true或不可以false
	 * 
	 */
	public boolean checkAndSubmit(String name, String area, String address, String phone, String code)
	{
		boolean isSubmit = false;

		// Checks run in a fixed order and only the first failure is toasted: name, phone, area,
		// address, phone format, then postcode. For example, an empty name with a malformed phone
		// shows only the name message.
		if ("".equals(name.trim()))
		{
			ToastUtil.showToast(getApplicationContext(), "收件人不能为空");
			isSubmit = false;
		}
		else if ("".equals(phone.trim()))
		{
			ToastUtil.showToast(getApplicationContext(), "手机号不能为空");
			isSubmit = false;
		}
		else if ("".equals(area.trim()))
		{
			ToastUtil.showToast(getApplicationContext(), "省市区不能为空");
			isSubmit = false;
		}
		else if ("".equals(address.trim()))
		{
			ToastUtil.showToast(getApplicationContext(), "详细地址不能为空");
			isSubmit = false;
		}
		else if (!PriceUtils.isMobileNumber(phone.trim()))
		{
			ToastUtil.showToast(getApplicationContext(), "请输入正确的手机号");
			isSubmit = false;
		}
		else if (TextUtils.isEmpty(code.trim()))
		{
			// 邮政编码可不填
			ApiRequests.addAddress(getApplicationContext(), AddNewAddressActivity.this, name, phone, provinceCode, cityCode, districtId, address, "", isDefaultFlag);
			// The postcode is optional: a blank one is sent as an empty string and still counts as
			// a successful submit.
			isSubmit = true;
		}
		else if (!PriceUtils.isPostcode(code.trim()))
		{
			ToastUtil.showToast(getApplicationContext(), "请输入正确的邮政编码");
			isSubmit = false;
		}
		else
		{
			isSubmit = true;
			// A filled postcode is sent only after PriceUtils.isPostcode accepts it; the right
			// view is disabled here as well as in onCommonClick.
			ApiRequests.addAddress(getApplicationContext(), AddNewAddressActivity.this, name, phone, provinceCode, cityCode, districtId, address, code, isDefaultFlag);
			getRightView().setEnabled(false);
		}

		return isSubmit;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		switch (requestCode)
		{
		case 6:
			if (resultCode == RESULT_OK)
			{
				Bundle bundle = data.getExtras();

				// 选择的城市信息
				provinceName = bundle.getString("provinceName");
				provinceCode = bundle.getString("provinceCode");
				districtId = bundle.getString("districtId");
				cityName = bundle.getString("cityName");
				cityCode = bundle.getString("cityCode");
				districtName = bundle.getString("district");

				// The shown text is a plain concatenation with no separator, e.g. "广东省" + "深圳市" +
				// "南山区" gives "广东省深圳市南山区".
				areaInfo = provinceName + cityName + districtName;
				areaInfoText.setText(areaInfo);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onHttpRequestSuccess(String requestUrl, HttpContextEntity httpContext)
	{
		super.onHttpRequestSuccess(requestUrl, httpContext);
		// Only a successful addAddress reply (code 1) is handled; any other URL or code just falls
		// through to re-enabling the save view.
		if (ApiUrls.addAddress.equals(requestUrl) && httpContext.code == 1)
		{
			AddAddressResponseEntity entity = (AddAddressResponseEntity) httpContext.responseVo;
			List<Address> addresses = entity.getAddress();

			// A list of exactly one address means the new address is the only one.
			if (addresses != null && addresses.size() == 1)
			{
				isDefaultFlag = "1";
			}
			else
			{
				isDefaultFlag = "0";
			}
			Intent intent = new Intent();
			// An empty or null list is treated as failure, so the screen stays open; otherwise the
			// full list is returned with RESULT_OK for the caller's onActivityResult.
			if (addresses == null || addresses.size() == 0)
			{
				ToastUtil.showToast(getApplicationContext(), "保存地址失敗，请重试");
			}
			else
			{
				intent.putExtra("addressList", (Serializable) addresses);
				setResult(RESULT_OK, intent);
				finish();
			}

		}
		// Runs for every reply, so the save view becomes usable again after a rejected or
		// unrelated response.
		getRightView().setEnabled(true);
	}

	@Override
	public void onHttpRequestFailed(String requestUrl, HttpContextEntity errorContext)
	{
		super.onHttpRequestFailed(requestUrl, errorContext);
		getRightView().setEnabled(true);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// Pairs with onPageEnd in onPause under the same page key, so the page time is measured
		// between resume and pause.
		com.umeng.analytics.MobclickAgent.onPageStart("101062");
		com.umeng.analytics.MobclickAgent.onResume(getApplicationContext());
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		com.umeng.analytics.MobclickAgent.onPageEnd("101062");
		com.umeng.analytics.MobclickAgent.onPause(getApplicationContext());
	}
}
