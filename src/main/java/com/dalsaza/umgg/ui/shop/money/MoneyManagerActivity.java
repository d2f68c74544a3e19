/*
 * Shows the user's withdrawable balance, total earnings and expected commission, fetched from the
 * server for the mobile number saved at login. initAfterData issues ApiRequests.getMyMoney with
 * this activity as the callback. onHttpRequestSuccess then pads each amount to two decimals,
 * enlarges its integer part and decides whether the withdraw button is enabled. The withdraw
 * button forwards the displayed balance text to TakeCashActivity as the total_money extra, and the
 * title bar's right view opens the bill screen through BillClickListener.
 */
package com.dalsaza.umgg.ui.shop.money;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalsaza.umgg.R;
import com.dalsaza.umgg.bean.HttpContextEntity;
import com.dalsaza.umgg.bean.responseentity.MyMoneyResponseEntity;
import com.dalsaza.umgg.ui.frame.BaseActivity;
import com.dalsaza.umgg.ui.login.LoginHelper;
import com.dalsaza.umgg.util.ActivityNavigator;
import com.dalsaza.umgg.util.AppUtils;
import com.dalsaza.umgg.util.ToastUtil;
import com.dalsaza.umgg.util.ViewUtil;
import com.dalsaza.umgg.util.request.ApiRequests;
import com.dalsaza.umgg.util.request.ApiUrls;

import java.io.Serializable;

public class MoneyManagerActivity extends BaseActivity implements View.OnClickListener {

	private TextView commissionView, withdrawMoneyView, totalReckonView, withdrawHintView, helpView;

	private Button cashButton;

	private RelativeLayout miniLayout;

	/**
	 * Reference to this activity, assigned in initListeners; BillClickListener and the login
	 * checks in onClick read it, so it is null until initListeners runs.
	 */
	Activity activity;

	@Override
	public void initViews() {
		setContentView(R.layout.activity_money_manager);
		this.miniLayout = (RelativeLayout) findViewById(R.id.mymoney_mini);
		this.helpView = (TextView) findViewById(R.id.mymoney_help);
		this.cashButton = (Button) findViewById(R.id.btn_cash);
		this.withdrawMoneyView = (TextView) findViewById(R.id.withdrawMoney);
		this.totalReckonView = (TextView) findViewById(R.id.totalReckonMoney);
		this.withdrawHintView = (TextView) findViewById(R.id.isWithDrawHint);
		this.commissionView = (TextView) findViewById(R.id.tv_my_money_commission);
	}

	@Override
	public void initListeners() {
		activity = this;
		setTitleText(getString(R.string.shop_my_money));
		getLeftView().setVisibility(View.VISIBLE);
		getRightView().setText(getString(R.string.shop_my_account));
		getRightView().setVisibility(View.VISIBLE);
		getRightView().setOnClickListener(new BillClickListener(this));
		this.miniLayout.setOnClickListener(this);
		this.cashButton.setOnClickListener(this);
		this.helpView.setOnClickListener(this);
	}

	@Override
	public void initAfterData() {
		onSuccess();
	}

	private void onSuccess() {
		// The result arrives in onHttpRequestSuccess, which fills the three amount views.
		ApiRequests.getMyMoney(this, this, LoginHelper.getSavedMobile(this));
	}

	@Override
	public void initExtras() {

	}

	@Override
	public void initData() {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 收益帮助
		case R.id.mymoney_help:
			com.umeng.analytics.MobclickAgent.onEvent(getApplicationContext(), "1553");
			ActivityNavigator.openWebview(this, ApiUrls.income + "?iosVersion=" + AppUtils.getAppVersion(this, 0), getString(R.string.money_introduce), "");
			break;
		case R.id.mymoney_mini:
			com.umeng.analytics.MobclickAgent.onEvent(getApplicationContext(), "1554");
			if (LoginHelper.isLoggedIn(activity))
				LoginHelper.openUserCenter(activity);
			else
				LoginHelper.startLogin(activity);
			break;
		// 提现
		case R.id.btn_cash:
			com.umeng.analytics.MobclickAgent.onEvent(getApplicationContext(), "1555");
			if (LoginHelper.isLoggedIn(activity)) {
				Intent intent = new Intent();
				intent.setClass(activity, TakeCashActivity.class);
				// When the balance view is empty, an Integer 0 is sent instead of text.
				// TakeCashActivity reads the extra with getStringExtra, which yields null for a
				// non-String value, so that screen then shows ￥0.00.
				Serializable money = TextUtils.isEmpty(withdrawMoneyView.getText().toString()) ? (Serializable) Integer.valueOf(0) : (Serializable) withdrawMoneyView.getText().toString();
				intent.putExtra("total_money", money);
				startActivity(intent);
			} else {
				LoginHelper.startLogin(activity);
			}

			break;
		default:
			break;
		}
	}

	@Override
	public void onHttpRequestBegin(String action) {
	}

	@Override
	public void onHttpRequestSuccess(String action, HttpContextEntity entity) {
		super.onHttpRequestSuccess(action, entity);
		// Code 1 marks success; any other code shows the server's result message.
		if (entity.code == 1) {
			MyMoneyResponseEntity data = (MyMoneyResponseEntity) entity.getResponseVo();
			if (data != null) {
				// 是否可提现
				if (!TextUtils.isEmpty(data.getWithdrawMoney())) {
					// A zero balance disables withdrawing. Otherwise isWithdraw "0" shows the
					// limit hint, "1" hides it and enables the button, and any other value leaves
					// both unchanged.
					if ("0".equals(data.getWithdrawMoney()) || "0.00".equals(data.getWithdrawMoney())) {
						// 提现按钮不可用
						this.cashButton.setEnabled(false);
					} else if ("0".equals(data.getIsWithdraw())) {
						// 提示限制提现
						this.withdrawHintView.setVisibility(View.VISIBLE);
					} else if ("1".equals(data.getIsWithdraw())) {
						// 不提示限制提现
						this.withdrawHintView.setVisibility(View.GONE);
						this.cashButton.setEnabled(true);
					}
				} else {
					// A missing balance is stored back as "0.00" so the formatting below finds a
					// dot.
					data.setWithdrawMoney("0.00");
					this.cashButton.setEnabled(false);
				}
				// Whole amounts get ".00" so indexOf(".") is not -1. For "15" the text becomes
				// "15.00", and the range 0 to 2, the integer part, is passed with size 30 to
				// applyAbsoluteSize.
				if(!data.getWithdrawMoney().contains("."))
					data.setWithdrawMoney(data.getWithdrawMoney()+".00");
				this.withdrawMoneyView.setText(ViewUtil.applyAbsoluteSize(data.getWithdrawMoney(), 0, data.getWithdrawMoney().indexOf("."), 30));
				// 已获得收益
				if (!TextUtils.isEmpty(data.getTotalReckonMoney())) {
					if ("0".equals(data.getTotalReckonMoney())) {
						data.setTotalReckonMoney("0.00");
					}
				} else {
					data.setTotalReckonMoney("0.00");
				}
				
				// Same formatting as the balance but with size 20; an empty total or "0" has
				// already become "0.00".
				if(!data.getTotalReckonMoney().contains(".")){
					data.setTotalReckonMoney(data.getTotalReckonMoney()+".00");
				}
				this.totalReckonView.setText(ViewUtil.applyAbsoluteSize(data.getTotalReckonMoney(), 0, data.getTotalReckonMoney().indexOf("."), 20));
				// 预估收益
				String expectedCommission ="0.00";
				if(!TextUtils.isEmpty(data.getExpectedCommission())){
					if("0".equals(data.getExpectedCommission())){
						expectedCommission = "0.00";
					}else{
						expectedCommission = data.getExpectedCommission();
					}
				}
				if(!expectedCommission.contains(".")){
					expectedCommission += ".00";
				}
				this.commissionView.setText(ViewUtil.applyAbsoluteSize(expectedCommission, 0, expectedCommission.indexOf("."), 20));
			}
		} else {
			// 失败
			ToastUtil.showToast(this, entity.getResponseVo().getResultMessage());
		}
	}

	@Override
	public void onHttpRequestFailed(String action, HttpContextEntity entity) {
		super.onHttpRequestFailed(action, entity);
	}
}
