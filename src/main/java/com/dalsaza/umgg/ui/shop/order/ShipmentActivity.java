/*
 * Screen for shipping one order, whose code arrives in the "orderCode" extra. After binding its
 * views it loads the buyer's details and lets the user pick express or no-express delivery. For
 * express, the user also picks a carrier and types or scans a tracking number, and the title bar's
 * right text submits the delivery request. The scanner and carrier picker report back through
 * onActivityResult, and both server replies arrive in onHttpRequestSuccess, told apart by request
 * tag. A successful delivery hands the new order status back to the caller and closes the screen,
 * while back opens a leave-confirmation dialog.
 */
package com.dalsaza.umgg.ui.shop.order;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalsaza.umgg.R;
import com.dalsaza.umgg.bean.HttpContextEntity;
import com.dalsaza.umgg.bean.LogisticsCompany;
import com.dalsaza.umgg.bean.responseentity.BuyerMessageResponseEntity;
import com.dalsaza.umgg.bean.responseentity.GoodsDeliveryResponseEntity;
import com.dalsaza.umgg.ui.frame.BaseActivity;
import com.dalsaza.umgg.ui.login.LoginHelper;
import com.dalsaza.umgg.ui.view.CenterDialog;
import com.dalsaza.umgg.ui.view.logistics.ActionSheet;
import com.dalsaza.umgg.ui.view.zxing.activity.CaptureActivity;
import com.dalsaza.umgg.util.NetworkUtil;
import com.dalsaza.umgg.util.ToastUtil;
import com.dalsaza.umgg.util.request.ApiRequests;
import com.dalsaza.umgg.util.request.ApiUrls;
import com.umeng.analytics.MobclickAgent;

public class ShipmentActivity extends BaseActivity implements View.OnClickListener,RadioGroup.OnCheckedChangeListener,ActionSheet.ActionSheetListener{

	private RelativeLayout selectPressLayout;
	private RadioGroup checkStyleGroup;
	private Button scanButton;
	private RadioButton expressRadio,noneExpressRadio;
	private LinearLayout infoLayout;
	private TextView companyNameView,buyerNameView,buyerPhoneView,addressView;
	private EditText resultInput;
	/**
	 * companyName and companyCode are filled by the carrier picker; a typed-in company name clears
	 * companyCode.
	 */
	private String companyName = "";
	private String companyCode = "";
	/**
	 * Set to "1" by the express radio, which is also the default, and to "0" by the no-express
	 * radio; onCommonClick branches on it.
	 */
	private String shipmentType = "1";
	private String orderCode = "";
	/**
	 * Filled from the buyer-message reply and sent with every delivery request; it stays empty if
	 * that reply never arrives.
	 */
	private String buyerAddressCode = "";
	/**
	 * Replaced each time showDialog runs; both dialog listeners dismiss whichever instance this
	 * field holds at tap time.
	 */
	CenterDialog dialog;
	
	@Override
	public void initViews() {
		setContentView(R.layout.activity_shipment);

		super.initNoDataViews();
		
		setTitleText(getString(R.string.shipment));
		setRightTextRes(R.string.confirm);
		
		selectPressLayout = (RelativeLayout) findViewById(R.id.rb_shipments_selectpress);
		checkStyleGroup = (RadioGroup) findViewById(R.id.rg_shipments_checkstyle);
		scanButton = (Button) findViewById(R.id.btn_scan_barcode);
		expressRadio = (RadioButton) findViewById(R.id.rb_shipments_express);
		noneExpressRadio = (RadioButton) findViewById(R.id.rb_shipments_noneexpress);
		infoLayout = (LinearLayout) findViewById(R.id.ll_shipments_info);
		companyNameView = (TextView) findViewById(R.id.tv_shipment_companyname);
		buyerNameView = (TextView) findViewById(R.id.tv_shipments_buyername);
		addressView = (TextView) findViewById(R.id.tv_shipments_address);
		resultInput = (EditText) findViewById(R.id.tv_shipment_result);
		buyerPhoneView = (TextView) findViewById(R.id.tv_shipments_buyerphone);
		
		// Read here so that initAfterData and both requests can use it; a missing extra makes it
		// null.
		orderCode = getIntent().getStringExtra("orderCode");
		
	}
	private void  showBuyerInfo(BuyerMessageResponseEntity entity) {
		
		// A null entity leaves the views and buyerAddressCode unchanged.
		if (entity != null) {
			buyerAddressCode = entity.getBuyerAddressCode();
			addressView.setText(entity.getBuyerAddress());
			buyerPhoneView.setText(entity.getBuyerPhoneNum());
			buyerNameView.setText(entity.getBuyerName());
		}
		
		
	}
	@Override
	public void initListeners() {
		buyerPhoneView.setOnClickListener(this);
		scanButton.setOnClickListener(this);
		checkStyleGroup.setOnCheckedChangeListener(this);
		selectPressLayout.setOnClickListener(this);
		getLeftView().setOnClickListener(new ShipmentClickListener(this));
	}
	/**
	 * Runs when the right title text is tapped. Express delivery is checked in submitExpress
	 * first, while no-express goes straight out with type "0" and blank carrier and tracking
	 * fields.
	 */
	@Override
	protected void onCommonClick(View v) {
		super.onCommonClick(v);
		MobclickAgent.onEvent(getApplicationContext(), "1541");
		if ("1".equals(shipmentType)) {
			submitExpress(companyName, resultInput.getText().toString());
			
		}else{
			ApiRequests.deliverGoods(this, this, orderCode, buyerAddressCode, "0", "", "", "");
		}
	}

	private void submitExpress(String companyName,String orderStatus) {
		// The checks run in order, so with both fields blank only the company toast shows.
		// Trimming makes whitespace-only input count as blank.
		if (TextUtils.isEmpty(companyName.trim())) {
			ToastUtil.showToast(ShipmentActivity.this,getString(R.string.no_company_toast));
		}else if (TextUtils.isEmpty(orderStatus.trim())) {
			ToastUtil.showToast(ShipmentActivity.this, getString(R.string.no_expressorder_toast));
		}else {
			// The tracking number is read from the input again rather than from the orderStatus
			// argument; from onCommonClick both hold the same text.
			ApiRequests.deliverGoods(this, this, orderCode, buyerAddressCode, "1", companyCode, companyName, resultInput.getText().toString());
		}
	}

	@Override
	public void initAfterData() {
		// Without network, the no-net view and a toast are shown and no request is made. Otherwise
		// the buyer-message reply hides the loading view.
		if (NetworkUtil.isNetworkAvailable(this)) {
			
			showNoNet(false);
			showLoading(true);
			ApiRequests.getBuyerMessage(this, this, LoginHelper.getShopCode(this), orderCode);
		}else {
			showNoNet(true);
			ToastUtil.showToast(this, getString(R.string.string_global_message_server_error));
		}
	}

	@Override
	public void initExtras() {

	}

	@Override
	public void initData() {

	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Each choice unchecks the other radio and shows or hides the carrier and tracking
		// section.
		if (checkedId == R.id.rb_shipments_express) {
			MobclickAgent.onEvent(getApplicationContext(), "1542");
			shipmentType = "1";
			noneExpressRadio.setChecked(false);
			infoLayout.setVisibility(View.VISIBLE);
			
		}else if (checkedId == R.id.rb_shipments_noneexpress) {
			MobclickAgent.onEvent(getApplicationContext(), "1543");
			shipmentType = "0";
			expressRadio.setChecked(false);
			infoLayout.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// With RESULT_OK, request 0 brings the scanned text and request 1 a LogisticsCompany. A
		// resultCode of 1 carries a typed company name in "result" and clears companyCode,
		// whatever the request code was.
		if (resultCode == RESULT_OK) {
			switch (requestCode) 
			{
			case 0:
				Bundle bundle = data.getExtras();
				String scanResult = bundle.getString("result");
				resultInput.setText(scanResult);
				break;

			case 1:
				LogisticsCompany logisticsCompany = (LogisticsCompany)data.getSerializableExtra("resultData");
				companyName = logisticsCompany.getLogisticsCompanyName();
				companyCode = logisticsCompany.getLogisticsCompanyCode();
				companyNameView.setText(companyName);
				break;
			default:
				break;
			}
		}else if (resultCode == 1) {
			Bundle bundle = data.getExtras();
			companyName = bundle.getString("result");
			companyCode = "";
			companyNameView.setText(companyName);
		}
		
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_shipments_buyerphone:
			MobclickAgent.onEvent(getApplicationContext(), "1546");
			ActionSheet.create(this, buyerPhoneView.getText().toString(), "取消").show(this,null);
			break;
			
		case R.id.rb_shipments_selectpress:
			MobclickAgent.onEvent(getApplicationContext(), "1544");
			Intent intent = new Intent(this,CheckExpressActivity.class);
			intent.putExtra("expressCode", companyCode);
			intent.putExtra("orderCode", orderCode);
			this.startActivityForResult(intent, 1);
			break;
		case R.id.btn_scan_barcode:
			MobclickAgent.onEvent(getApplicationContext(), "1545");
			Intent intent2 = new Intent(this,CaptureActivity.class);
			this.startActivityForResult(intent2, 0);
			break;

		default:
			break;
		}
	}
	
	
	/**
	 * Builds a new CenterDialog around the view, with dim amount 0.3 and closing by outside tap
	 * turned off. Callers then set the buttons and call show.
	 */
	private void showDialog(View view,String title,boolean isTitle){
		dialog = new CenterDialog(this);
		dialog.setCenterView(view);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setTitleText(title).setTitleVisible(isTitle).setDimAmount(0.3f);
	}
	
	/**
	 * Asks whether to leave the screen: cancel keeps it open, and confirm finishes it without
	 * delivering.
	 */
	@SuppressLint("InflateParams")
	final void onSuccess() {
		showDialog(View.inflate(this, R.layout.dialog_cancel_editshipment, null), "", false);
		dialog.setLeftText(getString(R.string.cancel));
		dialog.setRightText(getString(R.string.confirm));
		dialog.setLeftListener(new CancelDialogListener(this));
		dialog.setRightListener(new ConfirmCancelListener(this));
		dialog.show();
	}
	
	
	@Override
	public void onHttpRequestSuccess(String tag, HttpContextEntity responseEntity) {
		super.onHttpRequestSuccess(tag, responseEntity);
		if (ApiUrls.getBuyersMessage.equals(tag)) {
			
			// The loading view is hidden for any reply code.
			showLoading(false);
			// Code 1 counts as success; any other code shows the server's message.
			if (responseEntity.code == 1) {
				BuyerMessageResponseEntity entity = (BuyerMessageResponseEntity) responseEntity.getResponseVo();
				if (entity != null) {
					showBuyerInfo(entity);
				}
			}else {
				ToastUtil.showToast(getApplicationContext(), responseEntity.message);
			}
			
		}else if (ApiUrls.goodsDelivery.equals(tag)) {
			
			if (responseEntity.code == 1) {
				
				// The reply's order status goes back under "orderStatus" with RESULT_OK, so the
				// caller that started this screen with request 0 receives it before this screen
				// finishes.
				GoodsDeliveryResponseEntity drliveryResponseEntity = (GoodsDeliveryResponseEntity)responseEntity.getResponseVo();
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				bundle.putString("orderStatus", drliveryResponseEntity.getOrderStatus());
				intent.putExtras(bundle);
				this.setResult(RESULT_OK, intent);
				ToastUtil.showToast(getApplicationContext(), "发货完成，等待买家收货");
				finish();
				
			}else {
				ToastUtil.showToast(getApplicationContext(), responseEntity.message);
			}
			
		}
	}

	@Override
	public void onHttpRequestFailed(String tag, HttpContextEntity responseEntity) {
		super.onHttpRequestFailed(tag, responseEntity);
		
		// Only a failed buyer-message request is handled here; failures for other tags get no
		// handling in this method.
		if (ApiUrls.getBuyersMessage.equals(tag)) {
			showLoading(false);
			ToastUtil.showToast(getApplicationContext(), responseEntity.message);
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back shows the leave-confirmation dialog instead of closing. super.onKeyDown is not
		// called for any key, and false is returned.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			onSuccess();
		}
		return false;
	}
	@Override
	public void onItemSelected(int which) {
		// Index 0 starts a phone call to the number shown in buyerPhoneView; index 1 only logs an
		// event.
		switch (which) {
		case 0:
			MobclickAgent.onEvent(getApplicationContext(), "1547");
			Intent intent = new Intent(Intent.ACTION_CALL,Uri.parse("tel:"+buyerPhoneView.getText().toString()));
			startActivity(intent);
			break;
		case 1:
			MobclickAgent.onEvent(getApplicationContext(), "1548");
			break;
		default:
			break;
		}
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Page tracking starts here and ends in onPause under the same page name, so the two calls
		// have to stay paired.
		MobclickAgent.onPageStart("101072");		
		MobclickAgent.onResume(getApplicationContext());
		
	}
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("101072");
		MobclickAgent.onPause(getApplicationContext());
	}
	
}
