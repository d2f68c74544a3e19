/*
 * Collects a cardholder name, card number and phone, looks up the card's bank and kind from the
 * number, and submits them to add the card for the logged-in mobile. A text watcher regroups the
 * card number in blocks of four and wipes any earlier lookup. Leaving the field starts a new
 * lookup, whose response refills bankName, cardKind and the type view. The add button needs that
 * type view filled, so a lookup must succeed after the last edit. On success the activity finishes
 * with the new id, bank name, last four digits and kind, under a result code chosen by
 * fromManager.
 */
package com.dalsaza.umgg.ui.shop.bank;

import android.content.Intent;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dalsaza.umgg.R;
import com.dalsaza.umgg.bean.HttpContextEntity;
import com.dalsaza.umgg.bean.responseentity.AddUserBankListResponseEntity;
import com.dalsaza.umgg.bean.responseentity.AutoGetBankTypeResonseEntity;
import com.dalsaza.umgg.ui.frame.BaseActivity;
import com.dalsaza.umgg.ui.login.LoginHelper;
import com.dalsaza.umgg.ui.view.dialog.CenterTextDialog;
import com.dalsaza.umgg.util.PriceUtils;
import com.dalsaza.umgg.util.ToastUtil;
import com.dalsaza.umgg.util.request.ApiRequests;
import com.dalsaza.umgg.util.request.ApiUrls;

public class AddBankActivity extends BaseActivity implements View.OnClickListener {

	private EditText usernameInput;

	private EditText bankNumInput;

	private TextView bankTypeView;

	private EditText phoneInput;

	private Button addButton;

	@Override
	public void initViews() {
		setContentView(R.layout.activity_addbank);

		setTitleText(getString(R.string.add_bank_title));
		getLeftView().setVisibility(View.VISIBLE);

		usernameInput = (EditText) findViewById(R.id.bank_username);

		bankNumInput = (EditText) findViewById(R.id.bank_num);

		bankTypeView = (TextView) findViewById(R.id.bank_type);

		phoneInput = (EditText) findViewById(R.id.bank_phoneer);

		addButton = (Button) findViewById(R.id.bank_add);

	}

	@Override
	public void initExtras() {

	}

	@Override
	public void initData() {
		if (getIntent() != null) {
			if (!TextUtils.isEmpty(getIntent().getStringExtra("bankusername"))) {
				usernameInput.setText(getIntent().getStringExtra("bankusername"));
			}
			// A non-empty managerfrom extra replaces the default "0" kept in fromManager.
			if (!TextUtils.isEmpty(getIntent().getStringExtra("managerfrom"))) {
				fromManager = getIntent().getStringExtra("managerfrom");
			}
		}
	}

	/**
	 * Holds "0" unless the caller passes a non-empty managerfrom extra; any other value makes a
	 * successful add finish with result code 1038 rather than 1036.
	 */
	private String fromManager = "0";

	@Override
	public void initListeners() {
		bankNumInput.addTextChangedListener(new BankNumTextWatcher());
		bankNumInput.setOnFocusChangeListener(new BankNumFocusListener());
		addButton.setOnClickListener(this);
	}

	/**
	 * Filled only by the bank-type lookup response, cleared when the number changes. They are sent
	 * with the add request and returned to the caller.
	 */
	private String bankName;
	private String cardKind;

	@Override
	public void initAfterData() {

	}

	@Override
	public void onHttpRequestSuccess(String uuid, HttpContextEntity contextEntity) {
		super.onHttpRequestSuccess(uuid, contextEntity);
		// Any response code other than 1 shows the server's result message and skips both branches
		// below.
		if (contextEntity.code != 1 && contextEntity.code != 1) {
			ToastUtil.showToast(this, contextEntity.getResponseVo().getResultMessage());
			return;
		}
		// Bank-type lookup response: stores the bank name and card kind for the add request and
		// shows them as "name kind" in the type view, which the add check needs non-empty.
		if (uuid == ApiUrls.autoGetBankType || uuid.equals(ApiUrls.autoGetBankType)) {
			AutoGetBankTypeResonseEntity responseVo = (AutoGetBankTypeResonseEntity) contextEntity.getResponseVo();
			if (responseVo != null) {
				bankName = responseVo.getBankName();
				cardKind = responseVo.getCardKind();
				bankTypeView.setText(responseVo.getBankName() + " " + responseVo.getCardKind());
			}
		}
		if (uuid == ApiUrls.addUserBankList || uuid.equals(ApiUrls.addUserBankList)) {
			AddUserBankListResponseEntity responseVo = (AddUserBankListResponseEntity) contextEntity.getResponseVo();
			if (responseVo != null) {
				// Both branches put the same extras and differ only in the result code; 1038
				// matches the request code ManagerBankActivity uses when it opens this screen with
				// managerfrom "1".
				if (fromManager != "0" && !fromManager.equals("0")) {
					Intent intent = new Intent();
					intent.putExtra("BANKID", responseVo.getBankId());
					intent.putExtra("BANKNAME", bankName);
					// Spaces inserted by the watcher are stripped before taking the last four
					// characters, e.g. "1234 5678 9012 3456" gives "3456".
					String bankNum = bankNumInput.getText().toString().replace(" ", "");
					intent.putExtra("BANKNUM", bankNum.substring(bankNum.length() - 4, bankNum.length()));
					intent.putExtra("BANKTYPE", cardKind);
					setResult(1038, intent);
					finish();
				} else {
					Intent intent = new Intent();
					intent.putExtra("BANKID", responseVo.getBankId());
					intent.putExtra("BANKNAME", bankName);
					String bankNum = bankNumInput.getText().toString().replace(" ", "");
					intent.putExtra("BANKNUM", bankNum.substring(bankNum.length() - 4, bankNum.length()));
					intent.putExtra("BANKTYPE", cardKind);
					setResult(1036, intent);
					finish();
				}
			}
		}
	}

	@Override
	public void onHttpRequestFailed(String uuid, HttpContextEntity contextEntity) {
		super.onHttpRequestFailed(uuid, contextEntity);
	}

	@Override
	public void onHttpRequestBegin(String uuid) {

	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.bank_add:
			// Logs an analytics event on every tap, then checks name, number, phone, bank type and
			// phone format in that order; the first failure shows its toast and stops, and only
			// when all pass is the add request sent.
			com.umeng.analytics.MobclickAgent.onEvent(getApplicationContext(), "1567");
			if (TextUtils.isEmpty(usernameInput.getText().toString().trim())) {
				ToastUtil.showToast(this, R.string.add_bank_usernametoast);
				return;
			}
			if (TextUtils.isEmpty(bankNumInput.getText().toString().trim())) {
				ToastUtil.showToast(this, R.string.add_bank_numtoast);
				return;
			}
			if (TextUtils.isEmpty(phoneInput.getText().toString().trim())) {
				ToastUtil.showToast(this, R.string.add_bank_phonetoast);
				return;
			}
			// The type view is cleared on every number edit and refilled only by a lookup
			// response, so this rejects a number not looked up since its last change.
			if (TextUtils.isEmpty(bankTypeView.getText().toString().trim())) {
				ToastUtil.showToast(this, R.string.add_bank_typetoast);
				return;
			}
			if (!PriceUtils.isValidPhone(phoneInput.getText().toString().trim())) {
				ToastUtil.showToast(this, R.string.add_bank_phoneregtoast);
				return;
			}
			// The number is sent without spaces, together with the bankName and cardKind from the
			// last lookup; the account mobile comes from LoginHelper's saved value.
			ApiRequests.addUserBank(this, this, LoginHelper.getSavedMobile(this), usernameInput.getText().toString(), bankNumInput.getText().toString()
					.replace(" ", ""), bankName, cardKind, phoneInput.getText().toString());
			break;

		default:
			break;
		}

	}

	/**
	 * 银行卡号输入的Listener
	 */
	class BankNumTextWatcher implements TextWatcher {

		/**
		 * Lengths of the text before and after the current edit; formatting is considered only
		 * when they differ.
		 */
		int lastLength = 0;
		int currentLength = 0;

		/**
		 * Set in onTextChanged for a real length change and cleared again by the echo of the
		 * setText below, so the reformat runs once per user edit.
		 */
		boolean shouldFormat = false;

		int cursorPos = 0;

		private char[] charBuffer;

		private StringBuffer textBuffer = new StringBuffer();

		/**
		 * Spaces present before the edit, compared with the spaces inserted after reformatting to
		 * decide how far the cursor moves.
		 */
		int spaceCount = 0;

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {

			// Any change to the number voids the previous lookup, so the bank fields and type view
			// stay empty until focus leaves the field again.
			bankName = null;
			cardKind = null;
			bankTypeView.setText("");
			currentLength = s.length();
			// textBuffer was emptied in beforeTextChanged, so it now holds exactly the new text.
			textBuffer.append(s.toString());

			// 长度发生变化且超过3位时才格式化
			if (currentLength != lastLength && currentLength > 3 && !shouldFormat) {
				// The !shouldFormat test makes the nested call caused by setText flip the flag
				// back to false, so the reformatted text is not formatted again and the recursion
				// stops after one level. Text of three characters or fewer is left as typed.
				shouldFormat = true;
			} else {
				shouldFormat = false;
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			lastLength = s.length();

			if (textBuffer.length() > 0) {
				textBuffer.delete(0, textBuffer.length());
			}
			// 获取输入前有多少个空格
			spaceCount = 0;
			// Counts spaces in the old text, e.g. "1234 5678" gives one.
			for (int i = 0; i < s.length(); i++) {
				if (s.charAt(i) == ' ') {
					spaceCount++;
				}
			}
		}

		@Override
		public void afterTextChanged(Editable s) {
			if (shouldFormat) {
				// Cursor position in the text as typed, taken before spaces are removed and
				// reinserted.
				cursorPos = bankNumInput.getSelectionEnd();

				// 去掉空格
				for (int i = 0; i < textBuffer.length();) {
					if (textBuffer.charAt(i) == ' ') {
						textBuffer.deleteCharAt(i);
					} else {
						i++;
					}
				}
				// 在第4，9，14，19位置插入空格，空格比输入前多时光标相应后移
				int afterSpace = 0;
				// Each insert lengthens the buffer, so indexes 4, 9, 14 and 19 fall after every
				// fourth digit: nine digits "123456789" become "1234 5678 9".
				for (int i = 0; i < textBuffer.length(); i++) {
					if (i == 4 || i == 9 || i == 14 || i == 19) {
						textBuffer.insert(i, ' ');
						afterSpace++;
					}
				}
				// Example: typing a fifth digit after "1234" gives spaceCount 0 and afterSpace 1,
				// so the cursor moves from 5 to 6, past the new space. When spaces are removed the
				// cursor is not moved back.
				if (afterSpace > spaceCount) {
					cursorPos = cursorPos + afterSpace - spaceCount;
				}

				charBuffer = new char[textBuffer.length()];
				textBuffer.getChars(0, textBuffer.length(), charBuffer, 0);

				String formatStr = textBuffer.toString();

				// Clamps the cursor into 0..length so setSelection gets a valid index.
				if (cursorPos > formatStr.length()) {
					cursorPos = formatStr.length();
				} else if (cursorPos < 0) {
					cursorPos = 0;
				}
				// setText会触发afterTextChanged的递归
				bankNumInput.setText(formatStr);

				Selection.setSelection(bankNumInput.getText(), cursorPos);

				shouldFormat = false;
			}
		}
	}

	/**
	 * 银行卡号监听焦点
	 */
	private class BankNumFocusListener implements View.OnFocusChangeListener {

		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			// Only losing focus logs an analytics event and starts the lookup with the digits
			// alone; the response is handled in onHttpRequestSuccess.
			if (!hasFocus) {
				com.umeng.analytics.MobclickAgent.onEvent(getApplicationContext(), "1568");
				ApiRequests.getBankTypeByCard(AddBankActivity.this, AddBankActivity.this, bankNumInput.getText().toString().replace(" ", ""));
			}
		}
	}

	private void onSuccess() {
		// Back press opens this dialog instead of closing. Its left button only dismisses it; the
		// right one returns empty card extras with result code 1036 and finishes.
		final CenterTextDialog exitDialog = new CenterTextDialog(this);
		exitDialog.setTitle(getString(R.string.exit_edit_title));

		exitDialog.setContent(getString(R.string.exit_edit));
		exitDialog.getDialog().setRightText(getString(R.string.exit_success));
		exitDialog.getDialog().setLeftListener(new CancelDialogListener(this, exitDialog));

		exitDialog.getDialog().setRightListener(new ExitDialogListener(this, exitDialog));
		exitDialog.getDialog().show();
	}

	@Override
	public void onBackPressed() {
		onSuccess();
	}

}
