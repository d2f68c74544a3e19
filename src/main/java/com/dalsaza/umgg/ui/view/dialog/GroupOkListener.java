/*
 * Confirm handler for GroupDialog. It logs one Umeng event for type "1" and another for any other
 * non-empty type, and it does not dismiss the dialog or read the selection.
 */
package com.dalsaza.umgg.ui.view.dialog;

import android.text.TextUtils;
import android.view.View;

class GroupOkListener implements View.OnClickListener {
    final GroupDialog owner;

    GroupOkListener(GroupDialog groupDialog) {
        owner = groupDialog;
    }

    @Override
    public void onClick(View view) {
        if(!TextUtils.isEmpty(owner.type)){
            if("1".equals(owner.type)){
                com.umeng.analytics.MobclickAgent.onEvent(owner.context, "1234");
            }else{
                com.umeng.analytics.MobclickAgent.onEvent(owner.context, "1254");
            }
        }
    }
}
