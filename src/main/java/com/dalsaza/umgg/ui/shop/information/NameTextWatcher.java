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

		// Only growth is checked. The inserted characters are tested, for example "abcd" after
		// "abc" tests "d". Deletions leave lastText as it was.
		if (charSequence.length() >= lastLength) {
			boolean normalInput;

			String appended = charSequence.subSequence(start, start + count).toString();

			normalInput = XmlCharUtils.hasValidXmlChar(appended);

			if (normalInput) {
				emojiBlockTipShowing = false;
				lastText = charSequence;
			} else {
				emojiBlockTipShowing = true;
				selStart = start;
				selEnd = start + count;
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
			// For rejected input, the inserted characters are removed and the cursor is placed
			// where they were inserted. The flag and the length are reset before setText, which
			// runs this watcher again on the kept text.
			int cursor = selStart;
			String current = arg0.toString();
			String kept = current.substring(0, cursor) + current.substring(selEnd);
			emojiBlockTipShowing = false;
			lastLength = kept.length();
			activity.nameEdit.setText(kept);
			activity.nameEdit.setSelection(cursor);
			ToastUtil.showToast(activity, "表情暂时还不支持哦～");
		}
		// The length is taken after any trim or revert, so the next change is compared with the
		// text actually shown.
		lastLength = activity.nameEdit.getText().toString().length();
	}
}
