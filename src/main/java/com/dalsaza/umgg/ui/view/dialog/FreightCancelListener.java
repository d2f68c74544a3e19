/*
 * Left-button handler for FreightTemplateDialog: when the dialog has a type, it logs one of two
 * analytics events chosen by whether type is "1", then dismisses the dialog in every case.
 */
package com.dalsaza.umgg.ui.view.dialog;

import android.text.TextUtils;
import android.view.View;

class FreightCancelListener implements View.OnClickListener {
    final FreightTemplateDialog owner;

    FreightCancelListener(FreightTemplateDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (!TextUtils.isEmpty(owner.type)) {
            if ("1".equals(owner.type)) {
                com.umeng.analytics.MobclickAgent.onEvent(owner.context, "1235");
            } else {
                com.umeng.analytics.MobclickAgent.onEvent(owner.context, "1255");
            }
        }
        owner.dialog.dismiss();
    }
}
