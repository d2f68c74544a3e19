/*
 * Right-button handler for FreightTemplateDialog that only logs an analytics event, one id for
 * type "1" and another for any other non-empty type; it neither dismisses the dialog nor reads the
 * selection.
 */
package com.dalsaza.umgg.ui.view.dialog;

import android.text.TextUtils;
import android.view.View;

class FreightConfirmListener implements View.OnClickListener {
    final FreightTemplateDialog owner;

    FreightConfirmListener(FreightTemplateDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (!TextUtils.isEmpty(owner.type)) {
            if ("1".equals(owner.type)) {
                com.umeng.analytics.MobclickAgent.onEvent(owner.context, "1234");
            } else {
                com.umeng.analytics.MobclickAgent.onEvent(owner.context, "1254");
            }
        }
    }
}
