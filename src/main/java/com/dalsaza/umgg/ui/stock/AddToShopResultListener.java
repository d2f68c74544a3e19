/*
 * Handles add-to-shop server replies for a GoodsShareHelper and writes the results back into the
 * helper's package-visible fields. A successful add-product reply stores the returned share URL on
 * the helper. It then either toasts the outcome, or, for the sharing request type, opens the
 * helper's share view in a centered dialog and runs its completion callback. Successes for any
 * other URL are ignored, while every failure with a non-empty message is toasted.
 */
package com.dalsaza.umgg.ui.stock;

import com.dalsaza.umgg.R;
import com.dalsaza.umgg.bean.HttpContextEntity;
import com.dalsaza.umgg.bean.responseentity.AddProductToShopResponseEntity;
import com.dalsaza.umgg.util.AppConstants;
import com.dalsaza.umgg.util.DialogUtil;
import com.dalsaza.umgg.util.ToastUtil;
import com.dalsaza.umgg.util.request.ApiUrls;
import com.dalsaza.umgg.util.request.HttpCallbackAdapter;

class AddToShopResultListener extends HttpCallbackAdapter {
    /**
     * This is the shared state: this listener writes the helper's shareUrl and dialog, which the
     * helper's share callbacks later read and dismiss.
     */
    final GoodsShareHelper helper;

    AddToShopResultListener(GoodsShareHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onHttpRequestSuccess(final String requestUrl, HttpContextEntity httpContextEntity) {
        // GoodsShareHelper also sends its statistics upload through this same listener, so only
        // the add-product URL is handled here.
        if (ApiUrls.addProductToShop.equals(requestUrl)) {
            AddProductToShopResponseEntity entity = (AddProductToShopResponseEntity) httpContextEntity
                    .getResponseVo();
            String tag = (String) entity.getTag();
            // The URL is stored before the tag check so that every add-product reply, including
            // plain add-to-shop ones, refreshes the URL used by later shares.
            helper.shareUrl = entity.getShareUrl();

            // The tag is matched against the same constants GoodsShareHelper sends as the request
            // type: ONE from the add-to-shop button, and TWO from the on-sale button and
            // submitShare.
            if (AppConstants.TYPE_STRING_ONE.equals(tag)) {
                if (httpContextEntity.code == 1) {
                    ToastUtil.showToast(helper.context, helper.context.getString(R.string.add_to_shop_success));
                } else {
                    ToastUtil.showToast(helper.context, entity.getResultMessage());
                }
            } else if (AppConstants.TYPE_STRING_TWO.equals(tag)) {
                // In this branch code 300 also counts as success. The dialog opens only when a
                // non-empty share URL came back; otherwise a share-failed toast is shown.
                if (httpContextEntity.code == 1 || httpContextEntity.code == 300) {
                    if (helper.shareUrl != null && !"".equals(helper.shareUrl)) {
                        helper.dialog = DialogUtil.showCenterDialog(helper.context, helper.shareView);
                    } else {
                        ToastUtil.showToast(helper.context, helper.context.getString(R.string.share_failed));
                    }
                    // The callback runs for code 1 or 300, even when the share-failed toast was
                    // shown instead of the dialog.
                    if (helper.successCallback != null) {
                        helper.successCallback.onComplete();
                    }
                } else {
                    ToastUtil.showToast(helper.context, entity.getResultMessage());
                }
            }
        }
    }

    @Override
    public void onHttpRequestFailed(String requestUrl, HttpContextEntity httpContextEntity) {
        // This applies to every URL, so a failed statistics upload is toasted as well.
        if (httpContextEntity.message != null && !"".equals(httpContextEntity.message)) {
            ToastUtil.showToast(helper.context, httpContextEntity.message);
        }
    }
}
