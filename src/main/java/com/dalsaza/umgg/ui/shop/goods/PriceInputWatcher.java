/*
 * Reshapes a price typed into an edit dialog after every change. It keeps at most two digits after
 * the point and puts a 0 before a leading point. It keeps at most eight digits before the point,
 * or in the whole number when there is no point. Only afterTextChanged acts; it reads the dialog's
 * text rather than the Editable passed in, and every rewrite moves the cursor to the end.
 */
package com.dalsaza.umgg.ui.shop.goods;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.dalsaza.umgg.ui.view.dialog.CenterEditDialog;

class PriceInputWatcher implements TextWatcher {
    final GoodsAddActivity activity;
    private final CenterEditDialog dialog;

    PriceInputWatcher(GoodsAddActivity activity, CenterEditDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String string = dialog.getEditText().getText().toString();
        // An empty field is left alone, which also keeps substring(0, 1) below from failing on an
        // empty string.
        if (TextUtils.isEmpty(string))
            return;
        // For example, "12.345" is cut to "12.34" and ".5" becomes "0.5"; "1.25" passes untouched.
        if (string.contains(".") && string.length() - 1 - string.indexOf(".") > 2
                || ".".equals(string.substring(0, 1))) {
            if (string.contains(".") && string.length() - 1 - string.indexOf(".") > 2) {
                string = string.substring(0, string.indexOf(".") + 3);
            }
            if (".".equals(string.substring(0, 1))) {
                string = "0" + string;
            }
            // setText runs this watcher again, but the rewritten text already meets every check,
            // so the second pass changes nothing.
            dialog.getEditText().setText(string);
            dialog.getEditText().setSelection(string.length());
        }
        if (string.contains(".")) {
            // With a point, the integer part is cut to eight digits and the fraction is kept:
            // "123456789.5" becomes "12345678.5".
            if (string.substring(0, string.indexOf(".")).length() > 8) {
                string = string.substring(0, 8) + string.substring(string.indexOf("."), string.length());
                dialog.getEditText().setText(string);
                dialog.getEditText().setSelection(string.length());
            }
        } else if (string.substring(0, string.length()).length() > 8) {
            // Without a point, "123456789" becomes "12345678".
            string = string.substring(0, 8);
            dialog.getEditText().setText(string);
            dialog.getEditText().setSelection(string.length());
        }
    }
}
