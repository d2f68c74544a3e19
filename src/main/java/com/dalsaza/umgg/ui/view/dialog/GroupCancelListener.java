/*
 * Cancel handler for GroupDialog. It logs one Umeng event when type is "1", another for any other
 * non-empty type and none when type is null or empty, and it dismisses the dialog in every case.
 */
package com.dalsaza.umgg.ui.view.dialog;

import android.text.TextUtils;
import android.view.View;

class GroupCancelListener implements View.OnClickListener {
    final GroupDialog owner;

    GroupCancelListener(GroupDialog groupDialog) {
        owner = groupDialog;
    }

    @Override
    public void onClick(View view) {
        if(!TextUtils.isEmpty(owner.type)){
            if("1".equals(owner.type)){
                com.umeng.analytics.MobclickAgent.onEvent(owner.context, "1235");
            }else{
                com.umeng.analytics.MobclickAgent.onEvent(owner.context, "1255");
            }
        }
        owner.dialog.dismiss();
    }
}
