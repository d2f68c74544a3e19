/*
 * Confirm handler for the edit dialog that creates a goods group. A non-empty name is sent with
 * the logged-in shop code and the dialog is closed; otherwise a toast is shown and the dialog
 * stays open.
 */
package com.dalsaza.umgg.ui.stock.goods;

import android.text.TextUtils;
import android.view.View;

import com.dalsaza.umgg.R;
import com.dalsaza.umgg.ui.login.LoginHelper;
import com.dalsaza.umgg.ui.view.dialog.CenterEditDialog;
import com.dalsaza.umgg.util.ToastUtil;
import com.dalsaza.umgg.util.request.ApiRequests;

class GoodsDetailCreateGroupListener implements View.OnClickListener {

    final GoodsDetailActivity activity;
    private final CenterEditDialog dialog;

    GoodsDetailCreateGroupListener(GoodsDetailActivity activity, CenterEditDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // TextUtils.isEmpty treats both null and a zero-length text as empty, so either case takes
        // the toast branch.
        if (!TextUtils.isEmpty(dialog.getText())) {
            // dialog.getText() is read a second time here, and the dialog is dismissed right after
            // the call returns.
            ApiRequests.addGoodsGroup(LoginHelper.getShopCode(activity.activity),
                    dialog.getText(), activity, activity.activity);
            dialog.getDialog().dismiss();
        } else {
            ToastUtil.showToast(activity.activity,
                    activity.getString(R.string.new_groupname_check));
        }
    }
}
