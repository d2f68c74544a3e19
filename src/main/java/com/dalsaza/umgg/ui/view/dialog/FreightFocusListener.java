/*
 * Attached to the custom-price field of FreightTemplateDialog; when the field loses focus it calls
 * toggleSoftInput with HIDE_NOT_ALWAYS, using the owning dialog's context to reach the input
 * method service.
 */
package com.dalsaza.umgg.ui.view.dialog;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class FreightFocusListener implements View.OnFocusChangeListener {
    final FreightTemplateDialog.FreightTemplateAdapter adapter;

    FreightFocusListener(FreightTemplateDialog.FreightTemplateAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            ((InputMethodManager) adapter.owner.context.getSystemService(Context.INPUT_METHOD_SERVICE))
                    .toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
