/*
 * Limits the share text in ImageWriterShareActivity to maxLength, reports how many characters are
 * left, and removes the character before the cursor when the text grows too long.
 */
package com.dalsaza.umgg.ui.stock.optimization;

import android.text.Editable;
import android.text.TextWatcher;

import com.dalsaza.umgg.R;
import com.dalsaza.umgg.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;

class ShareTextWatcher implements TextWatcher {

	int remainingCount;
	final ImageWriterShareActivity activity;
	private CharSequence previousText;
	private int selectionStart;
	private int selectionEnd;

	ShareTextWatcher(ImageWriterShareActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Keeps the text after each change so afterTextChanged can compare its length with the
		// limit.
		previousText = s;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		MobclickAgent.onEvent(activity.activity, "1113");
		// With a limit of 140 and 145 characters, the count would be -5, so it is held at 0 before
		// being reported.
		remainingCount = activity.maxLength - s.length();
		if (remainingCount < 0) {
			remainingCount = 0;
		}
		activity.onItemSelected(remainingCount);
		// The cursor is read before deleting, so selectionStart - 1 points at the character just
		// typed; for example a cursor at 141 removes index 140.
		selectionStart = activity.contentEdit.getSelectionStart();
		selectionEnd = activity.contentEdit.getSelectionEnd();
		if (previousText.length() > activity.maxLength) {
			s.delete(selectionStart - 1, selectionEnd);
			int tempSelection = selectionEnd;
			activity.contentEdit.setText(s);
			activity.contentEdit.setSelection(tempSelection);
			ToastUtil.showToast(activity, activity.getResources().getString(R.string.editlimit));
		}
	}
}
