/*
 * Withdrawal form that shows the balance from the total_money extra, loads the user's ID card and
 * bank card from the server, and submits an amount. initData derives a display string and a
 * comma-free limit, initListeners attaches MoneyInputWatcher to the amount field, and
 * initAfterData requests the bank and card details. That response fills userCardId and bankId,
 * which gate the bank row and the submit button. A successful submission opens the withdrawal
 * detail screen for the returned code and closes this one. Returning from any screen opened for a
 * result reloads the bank data, except the bank manager screen, whose changes are applied
 * directly.
 */
package com.dalsaza.umgg.ui.shop.money;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalsaza.umgg.R;
import com.dalsaza.umgg.bean.HttpContextEntity;
import com.dalsaza.umgg.bean.responseentity.AddWithdrawalRecodeResponseEntity;
import com.dalsaza.umgg.bean.responseentity.GetUserBankAndUserIdResponseEntity;
import com.dalsaza.umgg.ui.frame.BaseActivity;
import com.dalsaza.umgg.ui.login.LoginHelper;
import com.dalsaza.umgg.ui.shop.bank.AddBankActivity;
import com.dalsaza.umgg.ui.shop.bank.ManagerBankActivity;
import com.dalsaza.umgg.ui.shop.bill.WithdawDetailActivity;
import com.dalsaza.umgg.ui.shop.cardtype.AddCardTypeActivity;
import com.dalsaza.umgg.util.ToastUtil;
import com.dalsaza.umgg.util.request.ApiRequests;
import com.dalsaza.umgg.util.request.ApiUrls;

public class TakeCashActivity extends BaseActivity implements View.OnClickListener {
	private TextView totalMoneyView, cardTypeView, bankNameView, bankNumView;
	private EditText moneyInput;
	private Button submitButton;
	private LinearLayout cardTypeLayout, bankLayout;
	private TextView bankTypeView, exclamationView, bankView;
	private RelativeLayout bankInfoLayout;
	/**
	 * Both amounts start at "0", and maxMoneyText is the limit that submit compares against.
	 * userCardId and bankId stay empty until the server reports an ID card and a bank card, and
	 * whether they are empty decides which screen the bank row opens.
	 */
	private String totalMoneyText = "0", maxMoneyText = "0", pendingInfo = "", pendingCode = "", pendingRemark = "", withdrawRate = "1", userCardId = "", bankId = "";
	private String userName;

	@Override
	public void initViews() {
		setContentView(R.layout.activity_takecash);
		setTitleText(getString(R.string.take_cash));
		getLeftView().setVisibility(View.VISIBLE);
		this.totalMoneyView = (TextView) findViewById(R.id.take_cash_totalmoney);
		this.moneyInput = (EditText) findViewById(R.id.take_cash_money);
		this.cardTypeLayout = (LinearLayout) findViewById(R.id.layout_take_case_cardtype);
		this.cardTypeView = (TextView) findViewById(R.id.take_cash_cardtype);
		this.bankLayout = (LinearLayout) findViewById(R.id.layout_take_cash_bank);
		this.bankView = (TextView) findViewById(R.id.take_cash_bank);
		this.submitButton = (Button) findViewById(R.id.take_cash);
		this.exclamationView = (TextView) findViewById(R.id.tv_take_case_card_exclamation);
		this.bankInfoLayout = (RelativeLayout) findViewById(R.id.take_cash_hasbank);
		this.bankNameView = (TextView) findViewById(R.id.take_cash_bankname);
		this.bankNumView = (TextView) findViewById(R.id.take_cash_banknum);
		this.bankTypeView = (TextView) findViewById(R.id.take_cash_banktype);

	}

	/**
	 * The MoneyInputWatcher keeps the field to a valid amount with at most two decimals.
	 */
	public void addMoneyWatcher(EditText v) {
		MoneyInputWatcher sales_watcher = new MoneyInputWatcher(TakeCashActivity.this, v);
		v.addTextChangedListener(sales_watcher);
	}

	@Override
	public void initListeners() {
		this.bankLayout.setOnClickListener(this);
		this.cardTypeLayout.setOnClickListener(this);
		this.submitButton.setOnClickListener(this);
		addMoneyWatcher(moneyInput);
	}

	@Override
	public void initAfterData() {
		onSuccess();
	}

	@Override
	public void onHttpRequestBegin(String action) {
	}

	@Override
	public void onHttpRequestSuccess(String action, HttpContextEntity entity) {
		super.onHttpRequestSuccess(action, entity);
		if (entity.code == 1) {
			// 申请提现记录成功
			if (action == ApiUrls.addWithdrawalRecode || action.equals(ApiUrls.addWithdrawalRecode)) {
				AddWithdrawalRecodeResponseEntity data = (AddWithdrawalRecodeResponseEntity) entity.getResponseVo();
				Intent intent = new Intent();
				// The detail screen receives the server's withdrawal code, and finish removes this
				// form so back does not return to it.
				intent.putExtra("withdrawalCode", data.getWithdrawalCode());
				intent.setClass(this, WithdawDetailActivity.class);
				startActivity(intent);

				finish();
			} else {
				GetUserBankAndUserIdResponseEntity data = (GetUserBankAndUserIdResponseEntity) entity.getResponseVo();
				if (data != null) {
					// 已添加银行卡
					if (!TextUtils.isEmpty(data.getBankId()) && !TextUtils.isEmpty(data.getUserCardID())) {
						this.submitButton.setEnabled(true);
						this.bankView.setVisibility(View.GONE);
						this.bankInfoLayout.setVisibility(View.VISIBLE);
						userCardId = data.getUserCardID();
						bankId = data.getBankId();
						if (!TextUtils.isEmpty(data.getBankName())) {
							this.bankNameView.setVisibility(View.VISIBLE);
							this.bankNameView.setText(data.getBankName());
						}
						if (!TextUtils.isEmpty(data.getCardNumber())) {
							// The server's card number is shown after the label 尾号.
							this.bankNumView.setText("尾号" + data.getCardNumber());
						}
						if (!TextUtils.isEmpty(data.getCardKind())) {
							this.bankTypeView.setText(data.getCardKind());
						}
						if (!TextUtils.isEmpty(data.getApersType())) {
							this.cardTypeView.setText(data.getApersType());
							this.exclamationView.setVisibility(View.GONE);
						}
						userName = data.getUserName();
						// 已认证未添加
					} else if (!TextUtils.isEmpty(data.getUserCardID())) {
						userCardId = data.getUserCardID();
						this.cardTypeView.setText(data.getApersType());
						this.bankView.setVisibility(View.VISIBLE);
						exclamationView.setVisibility(View.GONE);
						bankInfoLayout.setVisibility(View.GONE);
						userName = data.getUserName();
						bankId = "";
						// 未认证
					} else {
						this.submitButton.setEnabled(false);
						this.bankView.setVisibility(View.VISIBLE);
						bankInfoLayout.setVisibility(View.GONE);
					}

				}
			}
		} else {
			// A failed lookup or submission shows the exclamation view along with the server's
			// message.
			exclamationView.setVisibility(View.VISIBLE);
			ToastUtil.showToast(this, entity.getResponseVo().getResultMessage());
		}
	}

	@Override
	public void onHttpRequestFailed(String action, HttpContextEntity entity) {
		super.onHttpRequestFailed(action, entity);
	}

	private void onSuccess() {
		ApiRequests.getUserBankAndUserId(this, this, LoginHelper.getSavedMobile(this));
	}

	@Override
	public void initExtras() {

	}

	@Override
	public void initData() {
		// For "1,234.00" the display reads ￥1,234.00 and maxMoneyText becomes "1234.00" so
		// Double.parseDouble accepts it. With no extra, maxMoneyText stays "0", so any amount of
		// 10 or more is rejected as over the balance.
		totalMoneyText = getIntent().getStringExtra("total_money");
		if (TextUtils.isEmpty(totalMoneyText)) {
			totalMoneyView.setText("￥0.00");
		} else {
			totalMoneyView.setText("￥" + totalMoneyText);
			if (totalMoneyText.contains(",")) {
				maxMoneyText = totalMoneyText.replaceAll(",", "");
			} else {
				maxMoneyText = totalMoneyText;
			}
		}
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.layout_take_case_cardtype:
			com.umeng.analytics.MobclickAgent.onEvent(getApplicationContext(), "1562");
			intent.setClass(this, AddCardTypeActivity.class);
			intent.putExtra("CardTypeUserId", userCardId);
			// Request code 1035; on return onActivityResult reloads the bank data, since it only
			// handles 1037 specially.
			if (LoginHelper.isLoggedIn(this))
				startActivityForResult(intent, 1035);
			else
				LoginHelper.startLogin(this);
			break;
		case R.id.layout_take_cash_bank:
			com.umeng.analytics.MobclickAgent.onEvent(getApplicationContext(), "1563");
			// The bank row needs a verified card ID. With no bankId it opens AddBankActivity under
			// 1036, and otherwise ManagerBankActivity under 1037 with the current bankId.
			if (!TextUtils.isEmpty(userCardId)) {
				// 新增银行卡号
				if (TextUtils.isEmpty(bankId)) {
					intent.setClass(this, AddBankActivity.class);
					intent.putExtra("CardTypeBankId", bankId);
					intent.putExtra("bankusername", userName);
					intent.putExtra("managerfrom", "0");
					if (LoginHelper.isLoggedIn(this))
						startActivityForResult(intent, 1036);
					else
						LoginHelper.startLogin(this);
					// 修改银行卡号
				} else {
					intent.putExtra("CardTypeBankId", bankId);
					intent.putExtra("bankusername", userName);
					intent.setClass(this, ManagerBankActivity.class);
					if (LoginHelper.isLoggedIn(this))
						startActivityForResult(intent, 1037);
					else
						LoginHelper.startLogin(this);
				}
			} else
				ToastUtil.showToast(this, getString(R.string.take_cash_moneynobandtypetoast));
			break;
		case R.id.take_cash:
			com.umeng.analytics.MobclickAgent.onEvent(getApplicationContext(), "1563");
			// Checks run in order and stop at the first failure: empty input, under 10, over
			// maxMoneyText, no card ID, no bank ID. With a limit of 1234.00, "9.5" gets the
			// minimum message and "1500" the balance message. Only when all pass is the field text
			// sent with bankId and userCardId.
			if (TextUtils.isEmpty(moneyInput.getText().toString().trim())) {
				ToastUtil.showToast(this, getString(R.string.take_cash_moneytoast));
			} else if (Double.parseDouble(moneyInput.getText().toString().trim()) < 10) {
				ToastUtil.showToast(this, getString(R.string.take_cash_moneylententoast));
			} else if (Double.parseDouble(moneyInput.getText().toString().trim()) > Double.parseDouble(maxMoneyText)) {
				ToastUtil.showToast(this, getString(R.string.take_cash_moneylentotalmoneytoast));
			} else if (TextUtils.isEmpty(userCardId))
				ToastUtil.showToast(this, getString(R.string.take_cash_moneynobandtypetoast));
			else if (TextUtils.isEmpty(bankId))
				ToastUtil.showToast(this, R.string.bank_num_typehint);
			else
				ApiRequests.addWithdrawalRecord(this, this, moneyInput.getText().toString(), bankId, userCardId);
			break;

		default:
			break;
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The bank manager screen returns its changes as extras, applied field by field only when
		// non-empty, so the views update without a new request.
		if (requestCode == 1037) {
			if (!TextUtils.isEmpty(data.getStringExtra("MANAGER_BANKNAME")))
				this.bankNameView.setText(data.getStringExtra("MANAGER_BANKNAME"));
			if (!TextUtils.isEmpty(data.getStringExtra("MANAGER_BANKNUM")))
				this.bankNumView.setText("尾号" + data.getStringExtra("MANAGER_BANKNUM"));
			if (!TextUtils.isEmpty(data.getStringExtra("MANAGER_BANKTYPE")))
				this.bankTypeView.setText(data.getStringExtra("MANAGER_BANKTYPE"));
			if (!TextUtils.isEmpty(data.getStringExtra("MANAGER_BANKID")))
				bankId = data.getStringExtra("MANAGER_BANKID");
		} else {
			// Any other request code, including 1035 and 1036, reloads the bank and card data
			// whatever the result code.
			onSuccess();
		}
	}
}
