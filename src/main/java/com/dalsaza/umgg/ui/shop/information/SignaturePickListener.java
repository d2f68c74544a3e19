/*
 * Handles the bottom menu on the signature screen. Item 0 starts camera capture and stores its Uri
 * on the activity, item 1 only closes the dialog, and other items do nothing.
 */
package com.dalsaza.umgg.ui.shop.information;

import android.view.View;
import android.widget.AdapterView;

import com.dalsaza.umgg.ui.view.dialog.BottomMenuDialog;
import com.dalsaza.umgg.util.ActivityNavigator;

class SignaturePickListener implements AdapterView.OnItemClickListener {

	final ShopSignatureActivity activity;

	private final BottomMenuDialog dialog;

	SignaturePickListener(ShopSignatureActivity activity, BottomMenuDialog dialogIn) {
		this.activity = activity;
		dialog = dialogIn;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		switch (position) {
		case 0:
			activity.imageUri = ActivityNavigator.captureImage(activity);// 拍照
			dialog.dismiss();
			break;
		case 1:
			dialog.dismiss();
			break;
		default:
			break;
		}
	}
}
