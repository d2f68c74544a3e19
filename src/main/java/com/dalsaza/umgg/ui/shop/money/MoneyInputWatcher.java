/*
 * Keeps a money EditText in a valid decimal form by rewriting its text on each change and moving
 * the cursor to the end.
 */
package com.dalsaza.umgg.ui.shop.money;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

class MoneyInputWatcher implements TextWatcher {
	final TakeCashActivity activity;
	private final EditText editText;

	MoneyInputWatcher(TakeCashActivity ctx, EditText et) {
		activity = ctx;
		editText = et;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if (s.toString().contains(".")) {
			// Truncates to two decimals: "12.345" has three digits after the dot at index 2, so it
			// becomes "12.34".
			if (s.length() - 1 - s.toString().indexOf(".") > 2) {
				s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
				editText.setText(s);
				editText.setSelection(s.length());
			}
		}
		// A lone "." becomes "0." with the cursor placed after the dot.
		if (s.toString().trim().substring(0).equals(".")) {
			s = "0" + s;
			editText.setText(s);
			editText.setSelection(2);
		}
		// A leading zero may only be followed by a dot, so "05" is cut back to "0".
		if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
			if (!s.toString().substring(1, 2).equals(".")) {
				editText.setText(s.subSequence(0, 1));
				editText.setSelection(1);
			}
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
