/*
 * Keeps the shop introduction field within the activity's maxLength. onTextChanged records the
 * current text, then afterTextChanged updates the remaining-count tip and trims the input when the
 * recorded text is too long.
 */
package com.dalsaza.umgg.ui.shop.information;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 简介输入监听
 */
class IntroductTextWatcher implements TextWatcher {
	final ShopIntroductActivity activity;
	/** 监听开始位置 */
	private int selStart;
	/** 监听结束位置 */
	private int selEnd;
	/** 上次监听的文字 */
	private CharSequence lastText;

	IntroductTextWatcher(ShopIntroductActivity activityIn) {
		activity = activityIn;
	}

	@Override
	public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
		lastText = charSequence;
	}

	@Override
	public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

	}

	@Override
	public void afterTextChanged(Editable arg0) {

		// With maxLength 200 and 150 characters typed, the tip shows 50.
		int remianCount = activity.maxLength - arg0.length();
		activity.countTip.setText("您还可以输入" + remianCount + "字");
		selStart = activity.introductEdit.getSelectionStart();
		selEnd = activity.introductEdit.getSelectionEnd();
		// lastText is set by onTextChanged, which Android calls before this method. Over the
		// limit, the character before the cursor (plus any selection) is removed and the cursor is
		// put back at the old selection end.
		if (lastText.length() > activity.maxLength) {
			arg0.delete(selStart - 1, selEnd);
			int tempSelection = selEnd;
			activity.introductEdit.setText(arg0);
			activity.introductEdit.setSelection(tempSelection);
		}

	}

}
