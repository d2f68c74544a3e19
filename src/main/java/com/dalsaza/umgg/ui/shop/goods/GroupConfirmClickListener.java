/*
 * Confirms the group choice for an existing goods item. A null or empty selection shows a toast
 * and keeps the dialog open. Otherwise the dialog closes, the selected codes go to setGoodsGroups
 * with the shop and goods codes, and the activity's groups field takes the dialog's group objects.
 */
package com.dalsaza.umgg.ui.shop.goods;

import android.view.View;

import com.dalsaza.umgg.R;
import com.dalsaza.umgg.ui.login.LoginHelper;
import com.dalsaza.umgg.ui.view.dialog.GroupDialog;
import com.dalsaza.umgg.util.ToastUtil;

class GroupConfirmClickListener implements View.OnClickListener {
    final GoodsEditActivity activity;
    private final GroupDialog dialog;

    GroupConfirmClickListener(GoodsEditActivity activity, GroupDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.getSelectedCodes() == null
                || dialog.getSelectedCodes().size() <= 0) {
            ToastUtil.showToast(activity,
                    activity.getString(R.string.group_must_have_one));
        } else {
            dialog.getDialog().dismiss();
            activity.setGoodsGroups(LoginHelper.getShopCode(activity),
                    activity.goodsCode, dialog.getSelectedCodes());
            // groups is assigned after setGoodsGroups is called, and it holds the selected group
            // objects rather than their codes.
            activity.groups = dialog.getSelectedGroups();
        }
    }
}
