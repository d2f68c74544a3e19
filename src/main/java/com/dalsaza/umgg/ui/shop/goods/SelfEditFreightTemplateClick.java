/*
 * Applies the freight template dialog's choice to the self-edit activity, like the add-goods
 * version but with no analytics event and no price formatting. Code "-1" means a fixed fee taken
 * from the template name, giving type "1". Any other code gives type "2", shown by name. An empty
 * or null template list falls back to type "1" with fee "0.00".
 */
package com.dalsaza.umgg.ui.shop.goods;

import android.text.TextUtils;
import android.view.View;

import com.dalsaza.umgg.R;
import com.dalsaza.umgg.ui.view.dialog.FreightTemplateDialog;

class SelfEditFreightTemplateClick implements View.OnClickListener {
    final GoodsSelfEditActivity activity;

    SelfEditFreightTemplateClick(GoodsSelfEditActivity activity, FreightTemplateDialog freightDialog) {
        this.activity = activity;
        this.freightDialog = freightDialog;
    }

    private final FreightTemplateDialog freightDialog;

    @Override
    public void onClick(View v) {
        freightDialog.getDialog().dismiss();
        // Here the list has entries. A null selection or one with an empty code still overwrites
        // freightTemplate, but the freight type, fee and fare text stay as they were.
        if (freightDialog.getTemplates() != null && freightDialog.getTemplates().size() > 0) {
            activity.freightTemplate = freightDialog.getSelectedEntity();
            if (activity.freightTemplate != null && !TextUtils.isEmpty(activity.freightTemplate.getFreightTemplateCode())) {
                if ("-1".equals(activity.freightTemplate.getFreightTemplateCode())) {
                    activity.freightType = "1";
                    // Example: name "12" stores freightFee "12" and shows "12" followed by the
                    // yuan string as is. An empty name stores "0.00".
                    if (TextUtils.isEmpty(activity.freightTemplate.getFreightTemplateName())) {
                        activity.freightFee = "0.00";
                    } else {
                        activity.freightFee = activity.freightTemplate.getFreightTemplateName();
                    }
                    activity.tvFare.setText(activity.freightFee + activity.getString(R.string.yuan));
                } else {
                    activity.freightType = "2";
                    activity.tvFare.setText(activity.freightTemplate.getFreightTemplateName());
                }
            }
        } else {
            activity.freightType = "1";
            activity.freightFee = "0.00";
            activity.tvFare.setText(activity.freightFee + activity.getString(R.string.yuan));
        }
    }
}
