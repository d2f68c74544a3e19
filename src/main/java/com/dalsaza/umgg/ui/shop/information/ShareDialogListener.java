/*
 * Reacts to choices in the shop link share dialog. It logs an analytics event for the chosen
 * channel and closes the dialog; title and bottom-button clicks do nothing.
 */
package com.dalsaza.umgg.ui.shop.information;

import com.dalsaza.umgg.share.ShareView;
import com.dalsaza.umgg.share.shareentity.ShareType;
import com.umeng.analytics.MobclickAgent;

class ShareDialogListener implements ShareView.onShareDialogBoundClickListener {
	final ShopLinkActivity activity;

	ShareDialogListener(ShopLinkActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTittleClick(String type) {

	}

	@Override
	public void onItemOnClick(String type) {
		if (type.equals(ShareType.WX)) {
			MobclickAgent.onEvent(activity, "1331");

		} else if (type.equals(ShareType.WXCIRCLE)) {
			MobclickAgent.onEvent(activity, "1332");

		} else if (type.equals(ShareType.QQ)) {
			MobclickAgent.onEvent(activity, "1333");

		} else if (type.equals(ShareType.SINA)) {
			MobclickAgent.onEvent(activity, "1334");
		}
		// Types outside the four channels log nothing but still close the dialog.
		activity.shareDialog.dismiss();
	}

	@Override
	public void onBottomBtnClick() {

	}
}
