package com.dalsaza.umgg.ui.shop.information;

import android.text.Editable;
import android.text.TextWatcher;

import com.dalsaza.umgg.util.ToastUtil;
import com.dalsaza.umgg.util.XmlCharUtils;

/**
 * 店铺名字输入监听
 */
class NameTextWatcher implements TextWatcher {
	final ShopNameActivity activity;
	/** 监听开始位置 */
	private int selStart;
	/** 监听结束位置 */
	private int selEnd;
	/** 上次监听的名字 */
	private CharSequence lastText;
	/** 上次监听的名字长度 */
	private int lastLength;
	/** 新输入的内容是否含有不支持的字符 */
	private boolean emojiBlockTipShowing;

	NameTextWatcher(ShopNameActivity activityIn) {
		activity = activityIn;
		lastText = "";
		emojiBlockTipShowing = false;
	}

	@Override
	public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

		// Only growth is checked. The characters beyond the previous length are tested, for
		// example "abcd" after "abc" tests "d". Deletions leave lastText as it was.
		if (charSequence.length() >= lastLength) {
			boolean normalInput;

			String appended = charSequence.subSequence(lastLength, charSequence.length()).toString();

			normalInput = XmlCharUtils.hasValidXmlChar(appended);

			if (normalInput) {
				emojiBlockTipShowing = false;
				lastText = charSequence;
			} else {
				emojiBlockTipShowing = true;
			}
		}

	}

	@Override
	public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

	}

	@Override
	public void afterTextChanged(Editable arg0) {
		// For accepted input over maxLength, this deletes the character before the cursor. setText
		// then passes through this watcher again.
		if (!emojiBlockTipShowing) {
			selStart = activity.nameEdit.getSelectionStart();
			selEnd = activity.nameEdit.getSelectionEnd();
			if (lastText.length() > activity.maxLength) {
				arg0.delete(selStart - 1, selEnd);
				activity.nameEdit.setText(arg0);
			}
		} else {
			// For rejected input, the text is cut back to the previous length and the cursor goes
			// to the end. With no previous text, the field is cleared.
			if (lastLength > 0) {
				activity.nameEdit.setText(arg0.subSequence(0, lastLength).toString());
				activity.nameEdit.setSelection(arg0.subSequence(0, lastLength).toString().length());
			} else {
				activity.nameEdit.setText("");
			}
			emojiBlockTipShowing = false;
			ToastUtil.showToast(activity, "表情暂时还不支持哦～");
		}
		// The length is taken after any trim or revert, so the next change is compared with the
		// text actually shown.
		lastLength = activity.nameEdit.getText().toString().length();
	}
}
