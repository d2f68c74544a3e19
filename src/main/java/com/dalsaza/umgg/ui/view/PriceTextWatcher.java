/*
 * Limits the sale price typed into a GoodsStyleView to eight integer digits and two decimals, then
 * recomputes profit as price minus minPrice and shows it in the commission view. The state lives
 * in the panel's price and profit fields, and afterTextChanged sets both on every edit.
 */
package com.dalsaza.umgg.ui.view;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.dalsaza.umgg.util.PriceUtils;

/**
 * 自己设定售价变换 Listener
 *
 */
class PriceTextWatcher implements TextWatcher {
    final GoodsStyleView panel;

    PriceTextWatcher(GoodsStyleView goodsStyleView) {
        panel = goodsStyleView;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
        // 底价加售价
        panel.profit = panel.price + panel.minPrice;
    }

    /**
     * 商品卖价限定 8位整数 2位小数
     */
    @Override
    public void afterTextChanged(Editable s) {
        String str = panel.priceEdit.getText().toString();
        // An empty field counts as a price of 0, so the amount shown becomes minus the minimum
        // price.
        if (TextUtils.isEmpty(str)) {
            panel.price = 0;
            panel.profit = -panel.minPrice;
        } else {
            // This is the same cleanup used for the spec price field: "9.999" becomes "9.99" and
            // ".8" becomes "0.8".
            if (str.contains(".") && str.length() - 1 - str.indexOf(".") > 2
                    || ".".equals(str.substring(0, 1))) {
                String str1 = str;
                if (str.contains(".") && str.length() - 1 - str.indexOf(".") > 2) {
                    str1 = str.substring(0, str.indexOf(".") + 3);
                }
                if (".".equals(str.substring(0, 1))) {
                    str1 = "0" + str1;
                }
                str = str1;
                panel.priceEdit.setText(str1);
                panel.priceEdit.setSelection(str1.length());
            }
            if (str.contains(".")) {
                if (str.substring(0, str.indexOf(".")).length() > 8) {
                    str = str.substring(0, 8) + str.substring(str.indexOf("."), str.length());
                    panel.priceEdit.setText(str);
                    panel.priceEdit.setSelection(str.length());
                }
            } else {
                if (str.substring(0, str.length()).length() > 8) {
                    str = str.substring(0, 8);
                    panel.priceEdit.setText(str);
                    panel.priceEdit.setSelection(str.length());
                }

            }
            // The price is parsed from the field after any rewrite. With minPrice 20 and input
            // "35.678", the text becomes "35.67" and profit is about 15.67.
            panel.price = Double.valueOf(panel.priceEdit.getText().toString());
            panel.profit = panel.price - panel.minPrice;
        }
        // This runs in both branches, so the commission view also updates when the field is
        // cleared.
        panel.commissionView.setText(PriceUtils.formatPrice(Double.valueOf(panel.profit)));

    }
}
