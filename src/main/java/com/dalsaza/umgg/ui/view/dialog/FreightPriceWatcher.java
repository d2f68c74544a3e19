/*
 * Limits the custom-price field to at most 8 integer digits and 2 decimals while typing, and
 * stores the result as the dialog's customPrice and as the custom entry's name. onTextChanged
 * rewrites the field with setText when input breaks a rule, which runs this watcher again on the
 * shortened text; afterTextChanged then copies whatever the field finally holds.
 */
package com.dalsaza.umgg.ui.view.dialog;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.dalsaza.umgg.bean.FreightTemplateEntity;

class FreightPriceWatcher implements TextWatcher {
    final FreightTemplateDialog.FreightTemplateAdapter adapter;
    private final FreightTemplateDialog.FreightTemplateAdapter.ViewHolder holder;
    private final FreightTemplateEntity entity;

    FreightPriceWatcher(FreightTemplateDialog.FreightTemplateAdapter adapter, FreightTemplateDialog.FreightTemplateAdapter.ViewHolder holder, FreightTemplateEntity entity) {
        this.adapter = adapter;
        this.holder = holder;
        this.entity = entity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String string = s.toString();
        // 判断是否有小数点
        if (s.toString().contains(".")) {
            // 整数部分最多8位
            if (s.toString().substring(0, s.toString().indexOf(".")).length() > 8) {
                // Keeps the first 8 integer digits and the whole fractional part, so 123456789.5
                // becomes 12345678.5.
                String subString = string.substring(0, 8);
                String cutString = subString + string.substring(string.indexOf("."), string.length());
                holder.defaultFare.setText(cutString);
                holder.defaultFare.setSelection(cutString.length());
            }
            // 判断小数位是否超过2位
            if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                // Cuts after two decimals: for 1.234 the count after the dot is 5 - 1 - 1 = 3, and
                // subSequence(0, 4) gives 1.23.
                s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                holder.defaultFare.setText(s);
                holder.defaultFare.setSelection(s.length());
            }
        } else {
            // With no dot, anything longer than 8 characters is cut to its first 8, so 123456789
            // becomes 12345678.
            if (string.substring(0, string.length()).length() > 8) {
                String subString = string.substring(0, 8);
                holder.defaultFare.setText(subString);
                holder.defaultFare.setSelection(subString.length());
            }
        }
        // 只输入"."时补0
        if (s.toString().trim().substring(0).equals(".")) {
            // A lone dot becomes 0. with the cursor placed after both characters.
            s = "0" + s;
            holder.defaultFare.setText(s);
            holder.defaultFare.setSelection(2);
        }
        // 首位为0时后一位应为"."
        if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
            if (!s.toString().substring(1, 2).equals(".")) {
                // A leading 0 followed by anything but a dot is reduced to just 0, so 05 becomes
                // 0.
                holder.defaultFare.setText(s.subSequence(0, 1));
                holder.defaultFare.setSelection(1);
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // An empty field stores 0 as the price, so the custom entry's name is never left empty by
        // this watcher.
        if (!TextUtils.isEmpty(holder.defaultFare.getText())) {
            adapter.owner.customPrice = holder.defaultFare.getText().toString();
            entity.setFreightTemplateName(adapter.owner.customPrice);
        } else {
            adapter.owner.customPrice = "0";
            entity.setFreightTemplateName(adapter.owner.customPrice);
        }
    }
}
