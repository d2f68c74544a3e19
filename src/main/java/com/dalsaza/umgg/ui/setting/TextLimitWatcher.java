/*
 * Text watcher for the feedback box. After each edit it logs an analytics event and updates the
 * remaining-character counter. When the text exceeds maxWordCount, it removes one character before
 * the cursor, puts the text back and shows a limit toast.
 */
package com.dalsaza.umgg.ui.setting;

import android.text.Editable;
import android.text.TextWatcher;

import com.dalsaza.umgg.R;
import com.dalsaza.umgg.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;

class TextLimitWatcher implements TextWatcher {

    final AdviceCollectActivity activity;

    TextLimitWatcher(AdviceCollectActivity editTextFeedBack) {
        activity = editTextFeedBack;
    }

    private CharSequence lastText;
    private int selectionStart;
    private int selectionEnd;

    @Override
    public void onTextChanged(CharSequence s, int start,
            int before, int count) {

        // Saved so that afterTextChanged can check the length of the changed text.
        lastText = s;

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start,
            int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        MobclickAgent.onEvent(activity, "1433");
        int number = activity.maxWordCount - s.length();
        activity.onItemSelected(number);

        selectionStart = activity.contentEdit.getSelectionStart();
        selectionEnd = activity.contentEdit.getSelectionEnd();
        // Example: with 501 characters and the cursor at 501, delete(500, 501) removes the last
        // character, bringing the text back to 500.
        if(lastText.length() > activity.maxWordCount) {
            s.delete(selectionStart - 1, selectionEnd);
            int tempSelection = selectionEnd;
            activity.contentEdit.setText(s);
            activity.contentEdit.setSelection(tempSelection);
            ToastUtil.showToast(activity,activity.getString(R.string.editlimit));
        }

    }

}
