/*
 * Confirm handler for the group-selection dialog. It hands the chosen group codes for the current
 * goods and shop to the detail activity, and it refuses an empty selection.
 */
package com.dalsaza.umgg.ui.stock.goods;

import android.view.View;

import com.dalsaza.umgg.R;
import com.dalsaza.umgg.ui.login.LoginHelper;
import com.dalsaza.umgg.ui.view.dialog.GroupDialog;
import com.dalsaza.umgg.util.ToastUtil;

class GoodsDetailGroupConfirmListener implements View.OnClickListener  {

    final GoodsDetailActivity activity;
    private final GroupDialog dialog;

    GoodsDetailGroupConfirmListener(GoodsDetailActivity activity, GroupDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // A null or empty selection shows the group_must_have_one toast and returns early, so the
        // dialog stays open for another pick.
        if (dialog.getSelectedCodes() == null || dialog.getSelectedCodes().size() <= 0) {
            ToastUtil.showToast(activity.activity, activity.getString(R.string.group_must_have_one));
            return;
        }
        activity.updateGoodsGroups(LoginHelper.getShopCode(activity.activity), activity.goods.getGoodsCode(), dialog.getSelectedCodes());
        dialog.getDialog().dismiss();
    }
}
