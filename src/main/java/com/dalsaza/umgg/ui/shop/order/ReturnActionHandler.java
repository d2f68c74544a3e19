/*
 * Answers the return-list adapter's row actions for OrderReturnActivity. Three actions build a
 * custom view, place it in the activity's loadingDialog through showDialog and wire its buttons to
 * small listener classes. Those listeners reach the activity through this handler. The other two
 * actions post a status update at once. Every status request passes the activity as callback, so
 * replies land there, and the toasts here appear before any reply.
 */
package com.dalsaza.umgg.ui.shop.order;

import android.annotation.SuppressLint;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dalsaza.umgg.R;
import com.dalsaza.umgg.adapter.OrderReturnAdapter;
import com.dalsaza.umgg.ui.login.LoginHelper;
import com.dalsaza.umgg.util.ToastUtil;
import com.dalsaza.umgg.util.request.ApiRequests;
import com.umeng.analytics.MobclickAgent;

class ReturnActionHandler implements OrderReturnAdapter.OrderReturnListener {
	
	/**
	 * Activity whose dialog, address fields and request callbacks every listener created here
	 * reaches through this field.
	 */
	final OrderReturnActivity activity;
	
	ReturnActionHandler(OrderReturnActivity activity){
		this.activity = activity;
	}

	/**
	 * Shows the return amount in a two-button dialog: the right button sends status "7" through
	 * ReturnConfirmListener, and the left one only dismisses.
	 */
	@Override
	public void onConfirmReceipt(String orderCode,String returnMoeny) {
		MobclickAgent.onEvent(activity.getApplicationContext(), "1464");
		@SuppressLint("InflateParams")
		View dialog = LayoutInflater.from(activity.getApplicationContext())
				.inflate(R.layout.dialog_agreemoney, null, false);
		TextView returnMonery = (TextView)dialog.findViewById(R.id.tv_return_money);
		// A null or empty amount leaves the layout's default text in place.
		if (!TextUtils.isEmpty(returnMoeny)) {
			returnMonery.setText(returnMoeny);
		}
		// Button texts and listeners are set after showDialog and before show, so the dialog is
		// already fully wired when it appears.
		activity.showDialog(dialog, "", false);
		activity.loadingDialog.setRightText(activity.getString(R.string.orderreturn_success));
		activity.loadingDialog.setLeftText(activity.getString(R.string.orderreturn_cancel));
		activity.loadingDialog.setLeftListener(new ReturnCancelListener(this));
		activity.loadingDialog.setRightListener(new ReturnConfirmListener(this, orderCode));
		activity.loadingDialog.show();
	}

	/**
	 * Builds a titled dialog with a text field: its confirm button reads that field at tap time
	 * and sends status "3", and its cancel button only dismisses.
	 */
	@Override
	public void onAgreeReturn(String orderCode) {
		MobclickAgent.onEvent(activity.getApplicationContext(), "1396");
		@SuppressLint("InflateParams")
		View dialog = LayoutInflater.from(activity.getApplicationContext())
				.inflate(R.layout.dialog_refusemoney, null, false);
		final EditText refuseInput = (EditText) dialog.findViewById(R.id.dialog_refuse_content);
		activity.showDialog(dialog, activity.getString(R.string.orderreturn_refuse), true);
		activity.loadingDialog.setRightText(activity.getString(R.string.confirm));
		activity.loadingDialog.setLeftText(activity.getString(R.string.cancel));
		activity.loadingDialog.setRightListener(new RefuseConfirmListener(this,
				refuseInput, orderCode));
		activity.loadingDialog.setLeftListener(new RefuseCancelListener(this));
		activity.loadingDialog.show();
	}
	/**
	 * Builds the return-type dialog, which shows the amount, the return address and the refund or
	 * return-goods radio choice.
	 */
	@Override
	public void onRefuseReturn(String orderCode,String returnMoney) {
		MobclickAgent.onEvent(activity.getApplicationContext(), "1457");
		@SuppressLint("InflateParams")
		View dialog = LayoutInflater.from(activity.getApplicationContext()).inflate(
				R.layout.dialog_returnmoney_layout, null, false);
		TextView returnMoneyText = (TextView) dialog.findViewById(R.id.tv_dialog_returnmoney);
		// The text is the string resource followed by the amount. The color span starts at index
		// 4, so it covers exactly the amount only when that resource is four characters long. With
		// amount "25.00" the span runs from 4 to 9.
		String returnMonery = activity.getString(R.string.return_monery)+returnMoney;

		SpannableStringBuilder spanBuilder = new SpannableStringBuilder(returnMonery);

		ForegroundColorSpan orderSpan = new ForegroundColorSpan(activity.getApplicationContext().getResources().getColor(
				R.color.color_order_totalnum));

		spanBuilder.setSpan(orderSpan, 4, 4 + returnMoney.length(),
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

		returnMoneyText.setText(spanBuilder);
		activity.addressView = (TextView) dialog.findViewById(R.id.tv_dialog_returnmoney_selectaddress);
		// With no default address, a fixed prompt string is shown so the field is not blank.
		if (!TextUtils.isEmpty(activity.defaultAddress.getAddress())) {
			activity.addressView.setText(activity.defaultAddress.getAddress());
		}else {
			activity.addressView.setText("请选择地址");
		}
		
		RadioGroup selectType = (RadioGroup) dialog
				.findViewById(R.id.rg_select_returntype);
		RadioButton refundButton = (RadioButton) dialog
				.findViewById(R.id.rb_refund);
		RadioButton returnGoodsButton = (RadioButton) dialog
				.findViewById(R.id.rb_returngoods);

		// The right button is hidden and an outside tap can close this dialog. The only button
		// left is the left one, whose RefundTypeClickListener receives both radio buttons and the
		// order code.
		activity.showDialog(dialog, "", false);
		activity.loadingDialog.setCanceledOnTouchOutside(true);
		activity.loadingDialog.setRightVisible(false);
		// Tapping the address opens the picker, and changing the radio choice updates
		// activity.addressInfo through ReturnTypeListener.
		activity.addressView.setOnClickListener(new AddressSelectListener(this));
		selectType.setOnCheckedChangeListener(new ReturnTypeListener(this));
		activity.loadingDialog.setLeftListener(new RefundTypeClickListener(this, refundButton,
				orderCode, returnGoodsButton));
		activity.loadingDialog.show();
	}

	/**
	 * Sends status "5" and shows the toast straight away, whether or not the request later
	 * succeeds.
	 */
	@Override
	public void onContactTrader(String orderCode) {
		MobclickAgent.onEvent(activity.getApplicationContext(), "1462");
		ApiRequests.updateOrderStatus(activity.getApplicationContext(), activity,
				orderCode, "5",
				LoginHelper.getShopCode(activity.getApplicationContext()), "",
				"");
		ToastUtil.showToast(activity.getApplicationContext(),
				activity.getString(R.string.has_to_goodsfirm));
	}

	/**
	 * Same pattern as onContactTrader, but with status "4" and a different toast.
	 */
	@Override
	public void onContactService(String orderCode) {
		MobclickAgent.onEvent(activity.getApplicationContext(), "1463");
		ApiRequests.updateOrderStatus(activity.getApplicationContext(), activity,
				orderCode, "4",
				LoginHelper.getShopCode(activity.getApplicationContext()), "",
				"");
		ToastUtil.showToast(activity.getApplicationContext(),
				activity.getString(R.string.orderreturn_apply));
	}
	
}
