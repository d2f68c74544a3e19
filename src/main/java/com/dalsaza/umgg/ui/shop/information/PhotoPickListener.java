/*
 * Handles the bottom menu for the shop photo. Item 0 starts camera capture and item 1 opens the
 * system gallery; either one closes the dialog.
 */
package com.dalsaza.umgg.ui.shop.information;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;

import com.dalsaza.umgg.ui.view.dialog.BottomMenuDialog;
import com.dalsaza.umgg.util.ActivityNavigator;

class PhotoPickListener implements AdapterView.OnItemClickListener {

	final ShopInforActivity activity;

	private final BottomMenuDialog dialog;

	PhotoPickListener(ShopInforActivity activity, BottomMenuDialog dialogIn) {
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
			Intent photoipcikIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);// 从相册选取照片
			// The picked image comes back to the activity's onActivityResult with request code 6.
			activity.startActivityForResult(photoipcikIntent, 6);// 启动系统图库app
			dialog.dismiss();
			break;
		// Any other position leaves the dialog open.
		default:
			break;
		}
	}
}
