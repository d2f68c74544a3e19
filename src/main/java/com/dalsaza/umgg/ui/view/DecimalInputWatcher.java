/*
 * Limits the price field of a SpecLayout to at most eight integer digits and two decimals by
 * rewriting the text after each edit. It reads the field itself rather than the Editable passed
 * in.
 */
package com.dalsaza.umgg.ui.view;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class DecimalInputWatcher implements TextWatcher {
    final SpecLayout layout;

    DecimalInputWatcher(SpecLayout specLayout) {
        layout = specLayout;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void afterTextChanged(Editable s) {
        String str = layout.priceEditText.getText().toString();
        if (!TextUtils.isEmpty(str)) {
            // Cuts extra decimals and puts 0 before a leading dot: "3.145" becomes "3.14" and ".5"
            // becomes "0.5".
            if (str.contains(".") && str.length() - 1 - str.indexOf(".") > 2
                    || ".".equals(str.substring(0, 1))) {
                String str1 = str;
                if (str.contains(".") && str.length() - 1 - str.indexOf(".") > 2) {
                    str1 = str.substring(0, str.indexOf(".") + 3);
                }
                if (".".equals(str.substring(0, 1))) {
                    str1 = "0" + str1;
                }
                // setText runs this watcher again on the corrected text, which then passes through
                // unchanged; moving the cursor to the end lets typing continue at the end.
                str = str1;
                layout.priceEditText.setText(str1);
                layout.priceEditText.setSelection(str1.length());
            }

            if (str.contains(".")) {
                // Keeps the first eight integer digits and the whole decimal part, so
                // "123456789.5" becomes "12345678.5"; without a dot, "123456789" becomes
                // "12345678".
                if (str.substring(0, str.indexOf(".")).length() > 8) {
                    str = str.substring(0, 8) + str.substring(str.indexOf("."), str.length());
                    layout.priceEditText.setText(str);
                    layout.priceEditText.setSelection(str.length());
                }
            } else {
                if (str.substring(0, str.length()).length() > 8) {
                    str = str.substring(0, 8);
                    layout.priceEditText.setText(str);
                    layout.priceEditText.setSelection(str.length());
                }
            }
        }
    }
}
