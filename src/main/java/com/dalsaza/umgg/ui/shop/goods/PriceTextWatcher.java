/*
 * Text watcher that limits a price typed into the input dialog to at most two decimals and eight
 * integer digits, and prefixes a leading "." with "0". It reads the dialog's own edit text rather
 * than the Editable passed in. Each correction rewrites that text and moves the cursor to its end.
 */
package com.dalsaza.umgg.ui.shop.goods;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.dalsaza.umgg.ui.view.dialog.CenterEditDialog;

class PriceTextWatcher implements TextWatcher {
    final GoodsSelfEditActivity activity;

    PriceTextWatcher(GoodsSelfEditActivity activity, CenterEditDialog inputDialog) {
        this.activity = activity;
        this.inputDialog = inputDialog;
    }

    private final CenterEditDialog inputDialog;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    // Keeps at most two decimals and eight integer digits, and prefixes a leading "." with "0"
    @Override
    public void afterTextChanged(Editable s) {
        // Empty input returns at once, which also keeps the substring(0, 1) checks below from
        // running on an empty string.
        String price = inputDialog.getEditText().getText().toString();
        if (TextUtils.isEmpty(price)) {
            return;
        }

        // The outer test runs the decimal and leading-dot fixes only when at least one of them
        // applies, so text that needs neither fix is not rewritten.
        if ((price.contains(".") && price.length() - (price.indexOf(".") + 1) > 2) || ".".equals(price.substring(0, 1))) {
            if (price.contains(".") && price.length() - (price.indexOf(".") + 1) > 2) {
                // Example: "12.345" has three digits after the dot, so it is cut at dot index plus
                // 3, giving "12.34".
                price = price.substring(0, price.indexOf(".") + 3);
            }

            if (".".equals(price.substring(0, 1))) {
                // Example: ".5" becomes "0.5".
                price = "0" + price;
            }

            // setText makes this watcher run again on the new text; that nested pass finds the fix
            // already applied and makes no further change.
            inputDialog.getEditText().setText(price);
            inputDialog.getEditText().setSelection(price.length());
        }

        if (price.contains(".")) {
            // Example: "123456789.5" keeps the first eight digits and the decimal tail, giving
            // "12345678.5".
            if (price.substring(0, price.indexOf(".")).length() > 8) {
                String integerPart = price.substring(0, 8);
                String trimmed = integerPart + price.substring(price.indexOf("."), price.length());
                inputDialog.getEditText().setText(trimmed);
                inputDialog.getEditText().setSelection(trimmed.length());
            }
        } else {
            // Example: "123456789" with no dot is cut to "12345678".
            if (price.substring(0, price.length()).length() > 8) {
                String integerPart = price.substring(0, 8);
                inputDialog.getEditText().setText(integerPart);
                inputDialog.getEditText().setSelection(integerPart.length());
            }
        }
    }
}
