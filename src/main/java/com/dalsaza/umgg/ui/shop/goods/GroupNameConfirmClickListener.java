/*
 * Creates a new goods group from the name typed in an edit dialog. A non-empty name is sent with
 * the shop code to ApiRequests.addGoodsGroup, with both the edit activity and its activity field
 * passed in, and then the dialog closes. An empty name shows a toast and leaves the dialog open
 * for retyping.
 */
package com.dalsaza.umgg.ui.shop.goods;

import android.text.TextUtils;
import android.view.View;

import com.dalsaza.umgg.R;
import com.dalsaza.umgg.ui.login.LoginHelper;
import com.dalsaza.umgg.ui.view.dialog.CenterEditDialog;
import com.dalsaza.umgg.util.ToastUtil;
import com.dalsaza.umgg.util.request.ApiRequests;

class GroupNameConfirmClickListener implements View.OnClickListener {
    final GoodsEditActivity activity;
    private final CenterEditDialog dialog;

    GroupNameConfirmClickListener(GoodsEditActivity activity, CenterEditDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (!TextUtils.isEmpty(dialog.getText())) {
            ApiRequests.addGoodsGroup(LoginHelper.getShopCode(activity.activity),
                    dialog.getText(), activity, activity.activity);
            dialog.getDialog().dismiss();
        } else {
            ToastUtil.showToast(activity.activity,
                    activity.getString(R.string.new_groupname_check));
        }
    }
}
