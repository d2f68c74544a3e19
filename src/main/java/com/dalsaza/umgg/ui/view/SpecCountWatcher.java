/*
 * Reports stock edits in a SpecLayout as a pair of calls. Before each edit the listener gets the
 * current count negated, and after it gets the new count, so the two calls add up to the change.
 * Changing 3 to 5 sends -3 and then 5, a net change of +2; an empty field counts as 0.
 */
package com.dalsaza.umgg.ui.view;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class SpecCountWatcher implements TextWatcher {
    final SpecLayout layout;

    SpecCountWatcher(SpecLayout specLayout) {
        layout = specLayout;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if (!TextUtils.isEmpty(layout.stockEditText.getText())) {
            layout.count = Long.valueOf(layout.stockEditText.getText().toString());
        } else {
            layout.count = 0l;
        }
        // With no listener set, only layout.count is updated.
        if (null != layout.countChangedListener) {
            layout.countChangedListener.onCountChanged(-layout.count);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (!TextUtils.isEmpty(layout.stockEditText.getText())) {
            layout.count = Long.valueOf(layout.stockEditText.getText().toString());
        } else {
            layout.count = 0l;
        }
        if (null != layout.countChangedListener) {
            layout.countChangedListener.onCountChanged(layout.count);
        }
    }
}
