/*
 * Applies the choice made in the freight template dialog to the add-goods activity. It closes the
 * dialog and copies the selected template into the activity's freight fields. A template whose
 * code is "-1" carries a fixed fee in its name field, giving freight type "1". Any other code
 * means type "2", with the template name shown as the fare text. When the dialog has no templates
 * at all, it falls back to type "1" with a zero fee.
 */
package com.dalsaza.umgg.ui.shop.goods;

import android.text.TextUtils;
import android.view.View;

import com.dalsaza.umgg.R;
import com.dalsaza.umgg.ui.view.dialog.FreightTemplateDialog;
import com.dalsaza.umgg.util.PriceUtils;

class GoodsAddFreightTemplateClick implements View.OnClickListener {
    final GoodsAddActivity activity;

    GoodsAddFreightTemplateClick(GoodsAddActivity activity, FreightTemplateDialog freightDialog) {
        this.activity = activity;
        this.freightDialog = freightDialog;
    }

    private final FreightTemplateDialog freightDialog;

    @Override
    public void onClick(View v) {
        com.umeng.analytics.MobclickAgent.onEvent(activity.activity, "1520");

        freightDialog.getDialog().dismiss();
        // A null or empty list goes to the else branch. If the list has entries but the selected
        // entity is null or has an empty code, freightTemplate is still overwritten, while
        // freightType, freightFee and the fare text keep their old values.
        if (freightDialog.getTemplates() != null && freightDialog.getTemplates().size() > 0) {
            activity.freightTemplate = freightDialog.getSelectedEntity();
            if (activity.freightTemplate != null && !TextUtils.isEmpty(activity.freightTemplate.getFreightTemplateCode())) {
                // Example: code "-1" with name "8" sets freightFee to "8" and shows
                // formatPrice("8") followed by the yuan string. The same code with an empty name
                // stores "0.00".
                if ("-1".equals(activity.freightTemplate.getFreightTemplateCode())) {
                    activity.freightType = "1";
                    if (TextUtils.isEmpty(activity.freightTemplate.getFreightTemplateName())) {
                        activity.freightFee = "0.00";
                    } else {
                        activity.freightFee = activity.freightTemplate.getFreightTemplateName();
                    }
                    activity.fareText.setText(PriceUtils.formatPrice(activity.freightFee) + activity.getString(R.string.yuan));
                } else {
                    activity.freightType = "2";
                    activity.fareText.setText(activity.freightTemplate.getFreightTemplateName());
                }
            }
        } else {
            // Unlike the template branch, this fallback text is not passed through
            // PriceUtils.formatPrice.
            activity.freightType = "1";
            activity.freightFee = "0.00";
            activity.fareText.setText(activity.freightFee + activity.getString(R.string.yuan));
        }
    }
}
