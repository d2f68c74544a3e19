/*
 * Limits the with-share text to maxLength, reports the remaining count, and removes the character
 * before the cursor when the text grows too long.
 */
package com.dalsaza.umgg.ui.stock.optimization;

import android.text.Editable;
import android.text.TextWatcher;

import com.dalsaza.umgg.R;
import com.dalsaza.umgg.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;

class WithShareTextWatcher implements TextWatcher {
	
	int remainingCount;
	final ImageWriterWithShareActivity activity;
	private CharSequence previousText;
	private int selectionStart;
	private int selectionEnd;
	
	WithShareTextWatcher(ImageWriterWithShareActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		previousText = s;
	}
	
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}
	
	@Override
	public void afterTextChanged(Editable s) {
		MobclickAgent.onEvent(activity.activity, "1113");
		// The difference is reported as computed; for example a limit of 140 and 141 characters
		// gives -1.
		remainingCount = activity.maxLength - s.length();
		activity.onItemSelected(remainingCount);
				selectionStart = activity.contentEdit.getSelectionStart();
				selectionEnd = activity.contentEdit.getSelectionEnd();
				// Compares the text saved in onTextChanged; the selection read just above decides
				// which character is removed, for example cursor 141 deletes index 140.
				if (previousText.length() > activity.maxLength) {
					s.delete(selectionStart - 1, selectionEnd);
					int tempSelection = selectionEnd;
					activity.contentEdit.setText(s);
					activity.contentEdit.setSelection(tempSelection);
					ToastUtil.showToast(activity, activity.getResources().getString(R.string.editlimit));
				}
	}
}
