/*
 * Confirm listener for the shared text-input dialog on the self-edit screen, mirroring the
 * add-goods version. "addgroup" sends the typed name to the server as a new goods group, and
 * "freight" stores the typed amount as a custom freight fee. Any other action string leaves the
 * dialog open and the activity unchanged.
 */
package com.dalsaza.umgg.ui.shop.goods;

import android.text.TextUtils;
import android.view.View;

import com.dalsaza.umgg.R;
import com.dalsaza.umgg.ui.login.LoginHelper;
import com.dalsaza.umgg.ui.view.dialog.CenterEditDialog;
import com.dalsaza.umgg.util.ToastUtil;
import com.dalsaza.umgg.util.request.ApiRequests;

class GroupOrFreightConfirmClick implements View.OnClickListener {
    final GoodsSelfEditActivity activity;

    GroupOrFreightConfirmClick(GoodsSelfEditActivity activity, String action, CenterEditDialog inputDialog) {
        this.activity = activity;
        this.action = action;
        this.inputDialog = inputDialog;
    }

    private final String action;

    private final CenterEditDialog inputDialog;

    @Override
    public void onClick(View v) {
        // An empty group name gives a toast and keeps the dialog open. A non-empty name starts the
        // request with the activity as its callback and then closes the dialog.
        if ("addgroup".equals(action)) {
            if (!TextUtils.isEmpty(inputDialog.getText())) {
                ApiRequests.addGoodsGroup(LoginHelper.getShopCode(activity.activity), inputDialog.getText(),
                        activity, activity.activity);
                inputDialog.getDialog().dismiss();
            } else {
                ToastUtil.showToast(activity.activity, activity.getString(R.string.new_groupname_check));
            }
        } else if ("freight".equals(action)) {
            // Stored as typed, without formatting. Blank input becomes "0.00", and the fare text
            // shows the fee followed by the yuan string.
            activity.freightFee = inputDialog.getText();
            if (TextUtils.isEmpty(activity.freightFee)) {
                activity.freightFee = "0.00";
            }
            activity.tvFare.setText(activity.freightFee + activity.getString(R.string.yuan));
            inputDialog.getDialog().dismiss();
        }
    }
}
