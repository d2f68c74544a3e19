/*
 * Form for entering or updating the user's identity document: holder name, document type and
 * number. The type comes from CardTypeListActivity, which returns the type's display name and
 * code. The code is kept in cardTypeCode and drives the number checks and the save request. When a
 * "CardTypeUserId" extra is present, the form opens locked and requests the saved data;
 * EnableEditListener unlocks it and sets editing, so that back asks for confirmation. A successful
 * save returns result 1035 with the type name, the new card user id and the holder name, then
 * finishes.
 */
package com.dalsaza.umgg.ui.shop.cardtype;

import android.content.Intent;
import android.net.ParseException;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalsaza.umgg.R;
import com.dalsaza.umgg.bean.HttpContextEntity;
import com.dalsaza.umgg.bean.responseentity.AddPapersInfoResponseEntity;
import com.dalsaza.umgg.bean.responseentity.BandCardResponseEntity;
import com.dalsaza.umgg.ui.frame.BaseActivity;
import com.dalsaza.umgg.ui.login.LoginHelper;
import com.dalsaza.umgg.ui.view.dialog.CenterTextDialog;
import com.dalsaza.umgg.util.PriceUtils;
import com.dalsaza.umgg.util.ToastUtil;
import com.dalsaza.umgg.util.request.ApiRequests;
import com.dalsaza.umgg.util.request.ApiUrls;
import com.umeng.analytics.MobclickAgent;

import java.util.Locale;

public class AddCardTypeActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Code of the chosen type. It starts as "1" and is replaced when a type is picked or saved
	 * data arrives; validateCardNumber has no rule for "1".
	 */
	private String cardTypeCode = "1";
	private TextView redHint;

	RelativeLayout cardTypeLayout;
	Button submitButton;
	EditText nameInput;
	EditText numberInput;
	TextView cardTypeView;
	/**
	 * Set only by EnableEditListener; while it is true, back shows the exit dialog instead of
	 * finishing.
	 */
	boolean editing = false;
	TextView messageView;

	@Override
	public void initViews() {
		setContentView(R.layout.activity_addcardtype);

		if (getIntent() != null) {
			// A non-empty "CardTypeUserId" extra marks the update case, which initData also uses
			// to lock the form.
			if (!TextUtils.isEmpty(getIntent().getStringExtra("CardTypeUserId"))) {

				setTitleText(getString(R.string.cart_type_updatetitletype));

			} else {
				setTitleText(getString(R.string.cart_type_title));

			}
		} else {
			setTitleText(getString(R.string.cart_type_title));
		}
		getLeftView().setVisibility(View.VISIBLE);

		cardTypeLayout = (RelativeLayout) findViewById(R.id.layout_take_cash_addcardtype);
		submitButton = (Button) findViewById(R.id.take_cash_addcardtype);
		cardTypeView = (TextView) findViewById(R.id.take_cash_cardtype_username);
		nameInput = (EditText) findViewById(R.id.card_type_username);
		numberInput = (EditText) findViewById(R.id.addcard_type_num);
		messageView = (TextView) findViewById(R.id.take_cash_addcardmessage);
		redHint = (TextView) findViewById(R.id.card_type_red);
	}

	@Override
	public void initListeners() {

		cardTypeLayout.setOnClickListener(this);
		submitButton.setOnClickListener(this);

	}

	@Override
	public void initData() {

		if (getIntent() != null) {
			if (!TextUtils.isEmpty(getIntent().getStringExtra("CardTypeUserId"))) {
				// Update case: the fields are read-only and submit is hidden until the user clicks
				// the right title view, relabelled as an edit action.
				cardTypeView.setEnabled(false);
				nameInput.setEnabled(false);
				numberInput.setEnabled(false);
				cardTypeLayout.setEnabled(false);
				submitButton.setVisibility(View.GONE);
				messageView.setVisibility(View.GONE);
				getRightView().setText(R.string.cart_type_updatetitle);
				getRightView().setOnClickListener(new EnableEditListener(this));

				// Sends the logged-in mobile number to load the data already saved.
				ApiRequests.bindBankCard(this, this, LoginHelper.getSavedMobile(this));
			}
		} else {
			// The red hint is shown only when there is no intent; picking a type hides it.
			redHint.setVisibility(View.VISIBLE);
		}

	}

	@Override
	public void initAfterData() {

	}

	@Override
	public void initExtras() {
	}

	@Override
	public void onClick(View view) {
		// Used only by the type-picker case.
		Intent intent = new Intent();
		switch (view.getId()) {
			case R.id.layout_take_cash_addcardtype:

				intent.setClass(AddCardTypeActivity.this, CardTypeListActivity.class);
				MobclickAgent.onEvent(getApplicationContext(), "1569");
				if (LoginHelper.isLoggedIn(AddCardTypeActivity.this)) {
					// The current type name goes out as "Id" so the picker can mark the current
					// choice; onActivityResult matches request code 1034.
					intent.putExtra("Id", cardTypeView.getText().toString().trim());
					startActivityForResult(intent, 1034);
				} else {
					LoginHelper.startLogin(this);
				}

				break;
			case R.id.take_cash_addcardtype:
				MobclickAgent.onEvent(getApplicationContext(), "1570");
				// Name, type and number are checked in that order; the first empty one shows its
				// toast and nothing is sent.
				if (TextUtils.isEmpty(nameInput.getText().toString().trim())) {
					ToastUtil.showToast(AddCardTypeActivity.this, getString(R.string.add_cart_type_usernametoast));
					return;
				}

				if (TextUtils.isEmpty(cardTypeView.getText().toString().trim())) {
					ToastUtil.showToast(AddCardTypeActivity.this, getString(R.string.add_cart_type_typetoast));
					return;
				}


				if (TextUtils.isEmpty(numberInput.getText().toString().trim())) {
					ToastUtil.showToast(AddCardTypeActivity.this, getString(R.string.add_cart_type_nametoast));
					return;
				}


				// 身份证就需要先验证
				if ("身份证".equals(cardTypeView.getText().toString().trim())) {
					try {
						// The number is upper-cased before PriceUtils.checkIdCard, which returns
						// an error message that is empty when the number passes. If any of the
						// caught exceptions occurs, it is printed and no request is sent.
						String errorMessage = PriceUtils.checkIdCard(numberInput.getText().toString().trim().toUpperCase(Locale.getDefault()));
						if (!TextUtils.isEmpty(errorMessage)) {
							ToastUtil.showToast(AddCardTypeActivity.this, errorMessage);
							return;
						}
						onSuccess();
					} catch (NumberFormatException e) {
						e.printStackTrace();
					} catch (ParseException e) {
						e.printStackTrace();
					} catch (java.text.ParseException e) {
						e.printStackTrace();
					}
				} else {
					// Other types are checked against a pattern chosen by code, and the number is
					// tested as typed, not upper-cased.
					if (validateCardNumber(cardTypeCode, numberInput.getText().toString().trim())) {
						onSuccess();
					}
				}

				break;
		}
	}

	/**
	 * Sends the save request. The number is upper-cased here for every type, so a code "3" number
	 * typed as "e12345678" passes validation and is sent as "E12345678".
	 */
	private void onSuccess() {
		ApiRequests.addPapersInfo(this, this, LoginHelper.getSavedMobile(this), nameInput.getText().toString().trim(), cardTypeCode, numberInput.getText().toString().trim().toUpperCase(Locale.getDefault()));
	}

	/**
	 * Empty and without a call to super, so nothing runs when a request starts.
	 */
	@Override
	public void onHttpRequestBegin(String tag) {

	}

	@Override
	public void onHttpRequestSuccess(String tag, HttpContextEntity httpContext) {
		super.onHttpRequestSuccess(tag, httpContext);
		if (httpContext.code == 1 || httpContext.code == 1) {
			// Save response: hands the shown type name, the returned card user id and the typed
			// name back to the caller with result 1035.
			if (tag == ApiUrls.addPapersInfo || tag.equals(ApiUrls.addPapersInfo)) {

				AddPapersInfoResponseEntity entity = (AddPapersInfoResponseEntity) httpContext.getResponseVo();
				if (entity != null) {
					Intent intent = new Intent();
					intent.putExtra("cardname", cardTypeView.getText().toString());
					intent.putExtra("carduserid", entity.getUserCardID());
					intent.putExtra("username", nameInput.getText().toString());
					setResult(1035, intent);
					finish();
				}

			} else if (tag == ApiUrls.getPapersInfo || tag.equals(ApiUrls.getPapersInfo)) {

				BandCardResponseEntity entry = (BandCardResponseEntity) httpContext.getResponseVo();
				if (entry != null) {
					// The type code is derived from the saved type name so that later validation
					// and saving use the matching code.
					cardTypeCode = PriceUtils.getCardTypeCode(entry.getApersType());
					cardTypeView.setText(entry.getApersType());
					nameInput.setText(entry.getUserName());
					numberInput.setText(entry.getApersCode());
					// "2" hides the edit entry so saved data cannot be changed, "1" shows it, and
					// any other value leaves it as it was.
					if ("2".equals(entry.getIsModified())) {
						getRightView().setVisibility(View.GONE);
					} else if ("1".equals(entry.getIsModified())) {
						getRightView().setVisibility(View.VISIBLE);
					}

				}
			}
		} else {
			// Any code other than 1 shows the server's result message, whichever request it
			// answers.
			ToastUtil.showToast(this, httpContext.getResponseVo().getResultMessage());
		}
	}

	@Override
	public void onHttpRequestFailed(String tag, HttpContextEntity httpContext) {
		super.onHttpRequestFailed(tag, httpContext);
		// Request failures show the message carried in the context.
		ToastUtil.showToast(this, httpContext.message);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// Only the request code is checked. If the picker closes without data, intent is null, and
		// the empty catch keeps the previous type and code.
		if (requestCode == 1034) {
			try {
				String typeName = intent.getStringExtra("choice");
				cardTypeView.setText(typeName);
				redHint.setVisibility(View.GONE);
				cardTypeCode = intent.getStringExtra("Number");
			} catch (Exception e) {
			}
		}
	}


	/**
	 * Confirmation shown when leaving while editing: the left button only closes the dialog, and
	 * the right one leaves with an empty result.
	 */
	private void showExitConfirm() {
		final CenterTextDialog exitDialog = new CenterTextDialog(this);
		exitDialog.setTitle(getString(R.string.exit_edit_title));
		exitDialog.setContent(getString(R.string.exit_edit));
		exitDialog.getDialog().setRightText(getString(R.string.exit_success));
		exitDialog.getDialog().setLeftListener(new CancelDialogListener(this, exitDialog));
		exitDialog.getDialog().setRightListener(new ConfirmExitListener(this, exitDialog));
		exitDialog.getDialog().show();
	}

	/**
	 * Returns true when the number fits the pattern for cardCode; otherwise it shows a
	 * type-specific toast and returns false. Codes "2", "5", "6" and "7" need exactly eight
	 * digits, "3" one letter then eight digits, and "4" an upper-case H or M then ten digits. Any
	 * other code passes. For example, code "3" with "E12345678" passes and with "12345678" fails.
	 */
	public boolean validateCardNumber(String cardCode, String cardNumber) {
		if ("2".equals(cardCode)) {
			if (!cardNumber.matches("^\\d{8}$")) {
				ToastUtil.showToast(this, "军官证号码有误");
				return false;
			}
		} else if ("3".equals(cardCode)) {
			if (!cardNumber.matches("^[a-zA-Z][0-9]{8}$")) {
				ToastUtil.showToast(this, "护照号码有误");
				return false;
			}
		} else if ("4".equals(cardCode)) {
			if (!cardNumber.matches("^[HM][0-9]{10}$")) {
				ToastUtil.showToast(this, "回乡证号码有误");
				return false;
			}
		} else if ("5".equals(cardCode)) {
			if (!cardNumber.matches("^\\d{8}$")) {
				ToastUtil.showToast(this, "台胞证号码有误");
				return false;
			}
		} else if ("6".equals(cardCode)) {
			if (!cardNumber.matches("^\\d{8}$")) {
				ToastUtil.showToast(this, "警官证号码有误");
				return false;
			}
		} else if ("7".equals(cardCode)) {
			if (!cardNumber.matches("^\\d{8}$")) {
				ToastUtil.showToast(this, "士兵证号码有误");
				return false;
			}
		}
		return true;
	}

	@Override
	public void onBackPressed() {
		// When not editing, finish runs without setting a result here.
		if (editing) {
			showExitConfirm();
		} else {
			finish();
		}
	}
}
